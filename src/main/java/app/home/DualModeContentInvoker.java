/*
 * Forwards three captured objects to one of two composables. Kind 0 casts them to a TaggedValue, a
 * HomeViewModel and a FilterState for ListingDetailTarget.section. Any other kind casts them to
 * two Function0 values and a ScreenState for RoomDatabaseFactory.content. Both paths pass the
 * stored flags with bit 0 set through ChangedFlags.update.
 */
package app.home;

import app.reservation.ScreenState;
import runtime.Composer;
import storage.RoomDatabaseFactory;
import home.presenters.HomeViewModel;
import scroll.FilterState;
import recompose.ChangedFlags;
import tagged.TaggedValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualModeContentInvoker implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final int flags;

   /**
    * The caller must supply first, second and third with the types that the chosen kind casts to,
    * or invoke throws ClassCastException.
    */
   public DualModeContentInvoker(Object first, Object second, Object third, int flags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      Integer changedFlags = (Integer)changed;
      switch(this.kind) {
      case 0:
         changedFlags.getClass();
         int updatedFlags = ChangedFlags.update(this.flags | 1);
         HomeViewModel viewModel = (HomeViewModel)this.second;
         FilterState filterState = (FilterState)this.third;
         ListingDetailTarget.section((TaggedValue)this.first, viewModel, filterState, composer, updatedFlags);
         return Unit.INSTANCE;
      default:
         changedFlags.intValue();
         int otherFlags = ChangedFlags.update(this.flags | 1);
         RoomDatabaseFactory.content((Function0)this.first, (Function0)this.second, (ScreenState)this.third, composer, otherFlags);
         return Unit.INSTANCE;
      }
   }
}
