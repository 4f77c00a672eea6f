/*
 * Search-tab callback chosen by kind. Kind 0 sends the SearchTab origin through the favorites
 * channel. Any other kind selects the bikes vehicle type in the search delegate's section
 * repository and then asks the delegate to open the ad list, without sending a filter update
 * first.
 */
package app.home;

import events.EventChannel;
import app.form.model.VehicleType;
import home.presenters.ContactOrigin;
import home.presenters.HomeAction;
import home.presenters.HomeViewModel;
import home.presenters.SearchHomeDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchTabActionHandler implements Function0 {
   public final int kind;
   public final HomeViewModel viewModel;

   public SearchTabActionHandler(HomeViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         EventChannel channel = this.viewModel.favoritesHomeDelegate;
         channel.getClass();
         channel.send(ContactOrigin.SearchTab.instance);
         return Unit.INSTANCE;
      default:
         SearchHomeDelegate delegate = this.viewModel.searchHomeDelegate;
         delegate.getClass();
         VehicleType vehicleType = VehicleType.BIKES;
         delegate.sectionRepository.select(vehicleType);
         delegate.send(HomeAction.OpenAdList.instance);
         return Unit.INSTANCE;
      }
   }
}
