/*
 * Runs the favourite step for an ad on the fragment's view model, then records the prompt as
 * declined for the ADD_FAVORITE_FROM_DETAIL origin.
 */
package ad.detail;

import app.notifications.AlertOrigin;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoriteAction implements Function0 {
    public final AdDetailWithToolbarFragment fragment;
    public final boolean favorite;
    public final String adId;

    public FavoriteAction(AdDetailWithToolbarFragment adDetailWithToolbarFragment, boolean z, String str) {
        this.fragment = adDetailWithToolbarFragment;
        this.favorite = z;
        this.adId = str;
    }

    @Override
    public final Object invoke() {
        AdDetailWithToolbarFragment.Companion companion = AdDetailWithToolbarFragment.Companion;
        AdDetailWithToolbarFragment adDetailWithToolbarFragment = this.fragment;
        // The favourite call comes first and happens whatever the prompt outcome; only the
        // tracking call differs from FavoriteNotificationAction.
        adDetailWithToolbarFragment.getViewModel().launchFavoriteAfterShare(this.adId, this.favorite);
        adDetailWithToolbarFragment.getViewModel().alertPromptTracker.trackDeclined(AlertOrigin.ADD_FAVORITE_FROM_DETAIL);
        return Unit.INSTANCE;
    }
}
