/*
 * Accepting path of the favourite notification prompt. On API 33 and above it either opens the app
 * settings or starts a request for POST_NOTIFICATIONS. Then, on every version, it calls
 * launchFavoriteAfterShare with the ad id and flag and records the prompt as accepted.
 */
package ad.detail;

import android.content.Context;
import android.os.Build;

import app.notifications.AlertOrigin;
import app.viewbinding.AppSettingsLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoriteNotificationAction implements Function0 {
    public final AdDetailWithToolbarFragment fragment;
    public final boolean favorite;
    public final String adId;

    public FavoriteNotificationAction(AdDetailWithToolbarFragment adDetailWithToolbarFragment, boolean z, String str) {
        this.fragment = adDetailWithToolbarFragment;
        this.favorite = z;
        this.adId = str;
    }

    @Override
    public final Object invoke() {
        AdDetailWithToolbarFragment.Companion companion = AdDetailWithToolbarFragment.Companion;
        AdDetailWithToolbarFragment adDetailWithToolbarFragment = this.fragment;
        // POST_NOTIFICATIONS is only a runtime permission from API 33 on, so older versions go
        // straight to the favourite call.
        if (Build.VERSION.SDK_INT >= 33) {
            // Settings are opened instead of a request when the test "y1.a_2.a returns 0" matches
            // the boolean from b_2.e. A null context means nothing is opened.
            if ((y1.a_2.a(adDetailWithToolbarFragment.requireContext(), "android.permission.POST_NOTIFICATIONS") == 0) == androidx.core.app.b_2.e(adDetailWithToolbarFragment.requireActivity(), "android.permission.POST_NOTIFICATIONS")) {
                Context context = adDetailWithToolbarFragment.getContext();
                if (context != null) {
                    AppSettingsLauncher.launch(context);
                }
            } else {
                adDetailWithToolbarFragment.loginLauncher.a("android.permission.POST_NOTIFICATIONS");
            }
        } else {
            adDetailWithToolbarFragment.getClass();
        }
        adDetailWithToolbarFragment.getViewModel().launchFavoriteAfterShare(this.adId, this.favorite);
        adDetailWithToolbarFragment.getViewModel().alertPromptTracker.trackAccepted(AlertOrigin.ADD_FAVORITE_FROM_DETAIL);
        return Unit.INSTANCE;
    }
}
