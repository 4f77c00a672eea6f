/*
 * When invoked, dispatches ShowActivatePushModalFavorite to the presenter's view for the stored ad
 * id, with true as the second argument.
 */
package adlist.ui;

import adlist.presenter.AdListPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterSuggesterFragmentAction implements Function0 {
    public final AdListFragment fragment;
    public final int adId;

    public FilterSuggesterFragmentAction(AdListFragment fragment, int adId) {
        this.fragment = fragment;
        this.adId = adId;
    }

    @Override
    public final Object invoke() {
        // The presenter is looked up at invoke time, so the event goes to whichever presenter the
        // fragment holds then.
        AdListPresenter presenter = this.fragment.getPresenter();
        AlertEvent.ShowActivatePushModalFavorite showActivatePushModalFavorite = new AlertEvent.ShowActivatePushModalFavorite(this.adId, true);
        presenter.view.dispatchAction(showActivatePushModalFavorite);
        return Unit.INSTANCE;
    }


}
