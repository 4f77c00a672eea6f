/*
 * Runs when saving a favourite succeeds: it posts a Favorite(true) state and shows a success
 * message. When afterLead is set, it also tracks the event under the ad id and restarts the detail
 * load.
 */
package ad.detail;

import com.fenlelia.motor.features.addetail.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteSavedHandler implements Function1 {
    public final AdDetailPresenter presenter;
    public final boolean afterLead;

    public FavoriteSavedHandler(AdDetailPresenter adDetailPresenter, boolean z) {
        this.presenter = adDetailPresenter;
        this.afterLead = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        AdDetailPresenter adDetailPresenter = this.presenter;
        adDetailPresenter.view.postEvent(new DetailState.Favorite(true));
        boolean z = this.afterLead;
        // afterLead picks the message: save_favorite_success_after_lead when true,
        // save_favorite_success otherwise; the Unit argument is only cast.
        adDetailPresenter.view.showEvent(new ContactOrigin.Message(z ? R.string.save_favorite_success_after_lead : R.string.save_favorite_success));
        if (z) {
            adDetailPresenter.tracker.trackEvent(String.valueOf(adDetailPresenter.adId), "After Lead Ad Favorited");
            AdDetailPresenter.startDetailLoad(adDetailPresenter);
        }
        return Unit.INSTANCE;
    }
}
