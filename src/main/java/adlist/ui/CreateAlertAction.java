/*
 * A Function0 that reapplies a stored search filter and vehicle type through the fragment's view
 * model. It then tracks an ActivatingNotificationsButtonClicked event with origin
 * CREATE_ALERT_FROM_LAST_SEARCHES.
 */
package adlist.ui;

import app.form.model.SearchFilter;
import app.form.model.VehicleType;

import app.notifications.ActivatingNotificationsButtonClicked;
import app.notifications.AlertOrigin;

import app.alerts.ui.RecentSearchAndAlertsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateAlertAction implements Function0 {
    public final ComposeFilterFragment fragment;
    public final SearchFilter searchFilter;
    public final VehicleType vehicleType;

    public CreateAlertAction(ComposeFilterFragment composeFilterFragment, SearchFilter searchFilter, VehicleType vehicleType) {
        this.fragment = composeFilterFragment;
        this.searchFilter = searchFilter;
        this.vehicleType = vehicleType;
    }

    @Override
    public final Object invoke() {
        ComposeFilterFragment composeFilterFragment = this.fragment;
        // The search is applied before the event is tracked, and false is passed as the third
        // argument.
        composeFilterFragment.getViewModel().applySearch(this.searchFilter, this.vehicleType, false);
        // The view model and its tracker are fetched on every invocation rather than being
        // captured at construction.
        RecentSearchAndAlertsTracker recentSearchAndAlertsTracker = composeFilterFragment.getViewModel().tracker;
        ActivatingNotificationsButtonClicked event = new ActivatingNotificationsButtonClicked(false, AlertOrigin.CREATE_ALERT_FROM_LAST_SEARCHES);
        recentSearchAndAlertsTracker.eventTracker.track(event);
        return Unit.INSTANCE;
    }


}
