/*
 * Navigation callback chosen by kind: kind 0 pops the back stack to the "home" route with
 * inclusive false, and any other kind calls navigateUp on the controller.
 */
package app.home;

import navigation.FilterViewModel;
import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeNavigationAction implements Function0 {
   public final NavController navigator;
   public final int kind;

   public HomeNavigationAction(NavController navigator, int kind) {
      this.navigator = navigator;
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         FilterViewModel.popBackStack(this.navigator, "home", false);
         return Unit.INSTANCE;
      default:
         this.navigator.navigateUp();
         return Unit.INSTANCE;
      }
   }
}
