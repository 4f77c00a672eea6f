/*
 * Re-invokes one of two composables with captured arguments. The constructor that is used fixes
 * kind: the Function0 constructor sets 0 and routes to ListingDetailTarget.screen, and the List
 * constructor sets 1 and routes to ConditionsCalculatorViewModel.content. Both paths pass the view
 * model, plus the stored flags with bit 0 set through ChangedFlags.update.
 */
package app.home;

import home.presenters.HomeViewModel;
import recompose.ChangedFlags;
import runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
   public final int kind;
   public final HomeViewModel viewModel;
   public final int flags;
   /**
    * Holds a Function0 when kind is 0 and a List when kind is 1. The cast in invoke relies on this
    * pairing, which only the constructors guarantee.
    */
   public final Object payload;

   public ContentInvoker(HomeViewModel viewModel, Function0 payload, int flags) {
      this.kind = 0;
      this.viewModel = viewModel;
      this.payload = payload;
      this.flags = flags;
   }

   public ContentInvoker(List payload, HomeViewModel viewModel, int flags) {
      this.kind = 1;
      this.payload = payload;
      this.viewModel = viewModel;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      int updatedFlags;
      switch(this.kind) {
      case 0:
         updatedFlags = ChangedFlags.update(this.flags | 1);
         ListingDetailTarget.screen(this.viewModel, (Function0)this.payload, composer, updatedFlags);
         return Unit.INSTANCE;
      default:
         updatedFlags = ChangedFlags.update(this.flags | 1);
         ConditionsCalculatorViewModel.content((List)this.payload, this.viewModel, composer, updatedFlags);
         return Unit.INSTANCE;
      }
   }
}
