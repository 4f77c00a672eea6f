/*
 * Runs one of two home-screen actions, chosen by kind, when invoked with no arguments. Kind 0
 * sends the NumericRange origin through the view model's favorites channel. Any other kind selects
 * the bikes vehicle type in the search delegate's section repository, sends a filter update built
 * from the current search state, and then requests the filters screen.
 */
package app.home;

import events.EventChannel;
import app.form.model.VehicleType;
import home.presenters.ContactOrigin;
import home.presenters.HomeAction;
import home.presenters.HomeViewModel;
import home.presenters.SearchHomeDelegate;
import home.presenters.SearchMapper;
import search.home.SearchHomeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BikesTabActionHandler implements Function0 {
   public final int kind;
   public final HomeViewModel viewModel;

   public BikesTabActionHandler(HomeViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         EventChannel channel = this.viewModel.favoritesHomeDelegate;
         channel.getClass();
         channel.send(ContactOrigin.NumericRange.instance);
         return Unit.INSTANCE;
      default:
         SearchHomeDelegate delegate = this.viewModel.searchHomeDelegate;
         delegate.getClass();
         VehicleType vehicleType = VehicleType.BIKES;
         delegate.sectionRepository.select(vehicleType);
         // The filter update is sent before OpenFilters, so the filter change is already queued
         // when the request to open the filters follows.
         delegate.send(new HomeAction.UpdateFilter(SearchMapper.toSearch((SearchHomeState)delegate.state.getValue()).filter));
         delegate.send(HomeAction.OpenFilters.instance);
         return Unit.INSTANCE;
      }
   }
}
