/*
 * Single-argument callback shared by three view models, with kind choosing the branch. Kind 0
 * reports a station-search failure, kind 1 forwards a detail action to DetailViewModel, and any
 * other kind handles an alert save result. Each branch gives flag its own meaning, and owner must
 * be the view model type that branch casts to.
 */
package app.dispatch;

import androidx.lifecycle.ViewModel;

import com.fenlelia.motor.mobilityServices.ui.map.MapEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import alertmodal.AlertModalState;
import alertmodal.AlertModalViewModel;
import alertresults.AlertSaveResult;
import alerttracking.AlertTracker;
import alerttracking.LoggedInAlertEvent;
import alerttracking.LoggedOutAlertEvent;
import favorites.datasources.DetailAction;
import pages.PageType;
import app.analytics.station.ErrorListResultPopupEvent;
import station.StationType;
import stationsearch.SearchFailure;

public final class ToggleCallbackFunction implements Function1 {
    public final int kind;
    public final boolean flag;
    public final ViewModel owner;

    /**
     * Arguments are hasError, owner and kind, in that order. Any kind other than 0 or 1 lands in
     * the alert branch.
     */
    public ToggleCallbackFunction(boolean hasError, ViewModel owner, int kind) {
        this.kind = kind;
        this.flag = hasError;
        this.owner = owner;
    }

    // Always dispatches to the detail view model branch.
    public ToggleCallbackFunction(coches.net.detail.DetailViewModel detail, boolean isPremium) {
        this.kind = 1;
        this.owner = detail;
        this.flag = isPremium;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                SearchFailure event = (SearchFailure) arg;
                // The SearchFailure itself is not inspected. When flag is false the failure is
                // dropped, and when true the error effect is sent before the analytics event.
                if (this.flag) {
                    StationMapViewModel vm = (StationMapViewModel) this.owner;
                    vm.eventChannel.send(MapEffect.ShowError.INSTANCE);
                    // StationType.valueOf throws IllegalArgumentException if the selected type
                    // name matches no constant.
                    ErrorListResultPopupEvent errorEvent = new ErrorListResultPopupEvent(StationType.valueOf(vm.selectedStationType.typeName), PageType.MAP);
                    vm.eventDispatcher.track(errorEvent);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DetailAction selected = (DetailAction) arg;
                // flag is passed straight through as the second argument, together with the chosen
                // DetailAction.
                coches.net.detail.DetailViewModel.onDetailAction((coches.net.detail.DetailViewModel) this.owner, this.flag, selected);
                return Unit.INSTANCE;
            }
            default: {
                AlertSaveResult result = (AlertSaveResult) arg;
                AlertModalViewModel vm = (AlertModalViewModel) this.owner;
                // The AlertSaveResult is not read, so only flag decides the outcome. When flag is
                // true the modal is told to close and a logged-in event is sent. Otherwise the
                // modal is left as it is and only a logged-out event is sent.
                boolean isLoggedIn = this.flag;
                AlertTracker triggerTracker = vm.tracker;
                if (isLoggedIn) {
                    vm.modalEvents.send(AlertModalState.Close.INSTANCE);
                    LoggedInAlertEvent loggedInEvent = LoggedInAlertEvent.INSTANCE;
                    triggerTracker.sender.send(loggedInEvent);
                } else {
                    LoggedOutAlertEvent loggedOutEvent = LoggedOutAlertEvent.INSTANCE;
                    triggerTracker.sender.send(loggedOutEvent);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
