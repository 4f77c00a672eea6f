/*
 * Bundles many unrelated deferred actions behind one Function0: the constructor stores an untyped
 * target and a kind, and invoke casts target to the type that kind expects and performs that
 * kind's action. Most branches return Unit.INSTANCE, but kinds 2 and 8 return the value
 * CarfaxCardBinder.parametersOf builds. The target must match its kind, because a mismatched
 * object makes the cast throw ClassCastException.
 */
package app.ui.button;

import android.content.Intent;
import android.net.Uri;

import app.alerts.ui.AlertsViewModel;
import app.alerts.ui.ProductUiState;
import app.alerts.ui.ProductViewModel;
import app.alerts.ui.UpdateAlertAction;
import app.di.DismissEvent;
import app.dispatch.StationMapViewModel;
import app.filter.FilterDialog;

import coches.net.adDetail.views.ReportOptionsActivity;

import com.fenlelia.motor.mobilityServices.ui.map.OnSearchClickAction;
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment;
import com.fenlelia.motor.news.ui.NewsDetailActivity;
import com.fenlelia.motor.rating.feedback.UserRatingActivity;

import coroutines.CoroutineLaunchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import alertdata.Alert;
import deeplink.DeepLinkSource;
import messages.ContactDialogFragment;
import parameters.CarfaxCardBinder;
import screens.ScreenFragment;
import station.StationType;

public final class DeferredActionRunner implements Function0 {
    public final int kind;
    /**
     * Its runtime type is fixed by kind: a Function0 for 0, a Function1 for 6, otherwise the
     * screen, dialog or view model its branch casts to.
     */
    public final Object target;

    public DeferredActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                // onAction runs first and dismiss only after it returns, so an exception from
                // onAction leaves the dialog shown.
                FilterDialog dialog = (FilterDialog) this.target;
                dialog.onAction.invoke();
                dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                ReportOptionsActivity reportOptionsActivity = (ReportOptionsActivity) this.target;
                // Packs the ad id, read through the activity's delegated property at index 0,
                // together with the activity itself.
                return CarfaxCardBinder.parametersOf(new Object[]{(String) reportOptionsActivity.adId.getValue(reportOptionsActivity, ReportOptionsActivity.delegatedProperties[0]), reportOptionsActivity});
            case 3:
                StationMapFragment.Factory companion = StationMapFragment.Companion;
                StationMapViewModel mapViewModel = ((StationMapFragment) this.target).getViewModel();
                // Starts OnSearchClickAction for the map view model through
                // CoroutineLaunchers.launch instead of running the search inline.
                CoroutineLaunchers.launch(androidx.lifecycle.Z_2.a(mapViewModel), null, null, new OnSearchClickAction(mapViewModel, null), 3);
                return Unit.INSTANCE;
            case 4:
                ((NewsDetailActivity) this.target).finish();
                return Unit.INSTANCE;
            case 5:
                // Dismissal goes through the screen view model's navigation events rather than
                // closing the fragment directly.
                ScreenFragment.Companion companion2 = ScreenFragment.Companion;
                ((ScreenFragment) this.target).getViewModel().navigation.events.send(DismissEvent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Always reports the fuel-station type to the Function1 target, regardless of any
                // other state.
                StationType stationType = StationType.FUEL_STATION;
                ((Function1) this.target).invoke(stationType);
                return Unit.INSTANCE;
            case 7:
                ContactDialogFragment contactDialog = (ContactDialogFragment) this.target;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/user/messages/#/id/" + contactDialog.messageId));
                // Only when some activity can handle the view intent is it started and the dialog
                // dismissed; otherwise the dialog stays open and nothing happens.
                if (intent.resolveActivity(contactDialog.requireActivity().getPackageManager()) != null) {
                    contactDialog.startActivity(intent);
                    contactDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 8:
                int stability = UserRatingActivity.stability;
                // Packs the rating id and deep-link source, each read through getValue on a holder
                // of the activity.
                return CarfaxCardBinder.parametersOf(new Object[]{(String) ((UserRatingActivity) this.target).ratingId.getValue(), (DeepLinkSource) ((UserRatingActivity) this.target).deepLinkSource.getValue()});
            default:
                AlertsViewModel alertsScreen = (AlertsViewModel) this.target;
                ProductViewModel productViewModel = alertsScreen.getViewModel();
                // Any kind other than 0 to 8 lands here; without an alert both the id and the
                // settings passed to UpdateAlertAction are null.
                Alert alert = ((ProductUiState) alertsScreen.getViewModel().uiState.getValue()).alert;
                String alertId = alert != null ? alert.id : null;
                Alert alert2 = ((ProductUiState) alertsScreen.getViewModel().uiState.getValue()).alert;
                productViewModel.getClass();
                CoroutineLaunchers.launch(androidx.lifecycle.Z_2.a(productViewModel), null, null, new UpdateAlertAction(alertId, productViewModel, alert2 != null ? alert2.settings : null, null), 3);
                return Unit.INSTANCE;
        }
    }
}
