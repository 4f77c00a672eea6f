package actions;

import ad.detail.AdDetailWithToolbarFragment;

import android.content.Context;
import android.content.Intent;

import app.analytics.events3.AvailableDiscountModalClosedEvent;

import app.home.HomeFragment;

import app.navigation2.DeepLinks;

import coches.net.accountAdList.SellMethodSelectorActivity;
import coches.net.user.detail.UserNotificationPreferencesActivity;

import com.fenlelia.modelDetail.ui.ModelDetailActivity;
import coches.net.user.SocialLoginActivity;
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailActivity;
import com.fenlelia.motor.products.VisibilityProductsActivity;
import com.fenlelia.motor.smsvalidation.SMSValidationActivity;

import contact.request.ContactPhoneDialogFragment;

import androidx.compose.runtime.MutableState;

import home.presenters.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.UserPreferencesNavigator;

import params.UserParams;

import socialLogin.SocialLoginEvent;

/**
 * Callback keyed by kind: most kinds close a screen or dialog; target must have the type that kind
 * expects, or the cast throws.
 */
public final class ClosingAction implements Function0 {
    public final int kind;
    public final Object target;

    public ClosingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 11 are handled here; any other value opens the preferences deep link below.
        switch (this.kind) {
            case 0:
                android.app.Activity activity = (android.app.Activity) this.target;
                // Finishing the activity closes the screen; nothing else is recorded.
                activity.finish();
                return Unit.INSTANCE;
            case 1:
                MutableState dialogState = (MutableState) this.target;
                // Writing false closes the dialog.
                dialogState.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 2:
                StationDetailActivity stationActivity = (StationDetailActivity) this.target;
                stationActivity.finish();
                return Unit.INSTANCE;
            case 3:
                SMSValidationActivity smsActivity = (SMSValidationActivity) this.target;
                // The argument values are cast directly; a missing or differently typed argument
                // fails here.
                UserParams params = new UserParams(smsActivity.getUserId(), smsActivity.getPhone(), null, null);
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(params);
            case 4:
                Context context = (Context) this.target;
                // Uses the preferences file named news_preferences.
                return androidx.datastore.preferences.PreferenceDataStoreFile.preferencesDataStoreFile(context, "news_preferences");
            case 5:
                ModelDetailActivity modelDetailActivity = (ModelDetailActivity) this.target;
                modelDetailActivity.finish();
                return Unit.INSTANCE;
            case 6:
                AdDetailWithToolbarFragment adDetailFragment = (AdDetailWithToolbarFragment) this.target;
                // The event name and the false flag are passed as they stand to the tracker.
                adDetailFragment.getViewModel$app().launchFavoriteAfterShare$app("After Shared Ad Favorited", false);
                return Unit.INSTANCE;
            case 7:
                VisibilityProductsActivity visibilityActivity = (VisibilityProductsActivity) this.target;
                visibilityActivity.finish();
                return Unit.INSTANCE;
            case 8:
                SellMethodSelectorActivity sellActivity = (SellMethodSelectorActivity) this.target;
                sellActivity.finish();
                return Unit.INSTANCE;
            case 9:
                HomeFragment homeFragment = (HomeFragment) this.target;
                HomeViewModel homeView = homeFragment.getViewModel$app();
                AvailableDiscountModalClosedEvent availableDiscountModalClosedEvent = AvailableDiscountModalClosedEvent.INSTANCE;
                // Records that the discount modal was closed; the modal itself is not hidden here.
                homeView.getUserListDelegate().getTracker().getDispatcher().dispatch(availableDiscountModalClosedEvent);
                return Unit.INSTANCE;
            case 10:
                ContactPhoneDialogFragment dialogFragment = (ContactPhoneDialogFragment) this.target;
                // The fragment's view model handles closing.
                dialogFragment.getViewModel().onFinished(dialogFragment.getAdId(), true);
                return Unit.INSTANCE;
            case 11:
                SocialLoginActivity socialActivity = (SocialLoginActivity) this.target;
                // Closing goes through the view model's action stream, not a direct finish.
                SocialLoginActivity.viewModelOf(socialActivity).onScreenEvent(SocialLoginEvent.Close.INSTANCE);
                return Unit.INSTANCE;
        }
        // Default for every kind above 11: target must be a UserNotificationPreferencesActivity.
        UserNotificationPreferencesActivity preferencesActivity = (UserNotificationPreferencesActivity) this.target;
        UserPreferencesNavigator navigator = (UserPreferencesNavigator) preferencesActivity.navigator.getValue();
        Intent intent = new Intent("android.intent.action.VIEW", DeepLinks.userNotificationsUri);
        // Restricted to the app's own package so only it resolves the deep link.
        intent.setPackage("motos.net");
        navigator.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
