package actions;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListItemInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import coches.net.accountAdList.SellMethodSelectorActivity;
import coches.net.detail.screen.ContactScreen;
import coches.net.filter.ComposeFilterActivity;
import coches.net.user.detail.SavedSearchesActivity;
import coches.net.user.detail.UserNotificationPreferencesActivity;

import com.fenlelia.motor.common.webview.ui.InternalUrlActivity;
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailActivity;

import contact.ContactOrigin;

import contact.request.ContactPhoneDialogFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import navigation.UserPreferencesNavigator;

import sellmethodevents.SecondOptionSelected;

import app.webview.WebViewViewModel;

/**
 * Like ActivityCallback, kind picks the action and the type target must have; a mismatch throws
 * ClassCastException.
 */
public final class NavigationAction implements Function0 {
    public final int kind;
    public final Object target;

    public NavigationAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 7 are handled here; every other value runs the ContactScreen branch at the
        // end.
        switch (this.kind) {
            case 0:
                InternalUrlActivity internalUrlActivity = (InternalUrlActivity) this.target;
                // If no app can handle this intent, startActivity throws and the state below is
                // never set to Loaded.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=motos.net"));
                internalUrlActivity.startActivity(intent);
                ((WebViewViewModel) internalUrlActivity.getViewModel()).setState(WebViewViewModel.WebViewState.Loaded.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                StationDetailActivity stationActivity = (StationDetailActivity) this.target;
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(stationActivity.getStation());
            case 2:
                LazyListState listState = (LazyListState) this.target;
                return (LazyListItemInfo) CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
            case 3:
                Fragment hostFragment = (Fragment) this.target;
                FragmentActivity activity = hostFragment.getActivity();
                Intent filterIntent = new Intent(activity, ComposeFilterActivity.class);
                // setPackage limits the intent to that package, so no other app can receive it.
                filterIntent.setPackage("motos.net");
                // requireActivity throws if the fragment is not attached.
                hostFragment.requireActivity().startActivity(filterIntent);
                return Unit.INSTANCE;
            case 4:
                SellMethodSelectorActivity sellActivity = (SellMethodSelectorActivity) this.target;
                sellActivity.getViewModel().getEvents().offer(SecondOptionSelected.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ContactPhoneDialogFragment dialogFragment = (ContactPhoneDialogFragment) this.target;
                // Indexes 0 and 2 must match the declaration order of the fragment's delegated
                // properties.
                String adId = dialogFragment.getAdId();
                ContactOrigin contact = dialogFragment.getOrigin();
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(adId, contact);
            case 6:
                Function1 fn = (Function1) this.target;
                // Passing null asks the factory for its default preferences file.
                String mode = null;
                return (SharedPreferences) fn.invoke(mode);
            case 7:
                UserNotificationPreferencesActivity preferencesActivity = (UserNotificationPreferencesActivity) this.target;
                UserPreferencesNavigator navigator = (UserPreferencesNavigator) preferencesActivity.navigator.getValue();
                Activity hostActivity = navigator.activity;
                // Opened from the navigator's activity.
                hostActivity.startActivity(new Intent(hostActivity, SavedSearchesActivity.class));
                return Unit.INSTANCE;
        }
        // Default for every kind above 7: target must be a ContactScreen.
        return ContactScreen.trackAdOrigin((ContactScreen) this.target);
    }
}
