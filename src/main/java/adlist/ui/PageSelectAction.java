/*
 * When invoked, tracks AdDiscardedClickedEvent and records the ad id as the presenter's pending
 * favorite id. It then either launches LoginCoroutine for a logged-in user or asks the view to
 * show ShowLoginDiscard.
 */
package adlist.ui;

import adlist.presenter.AdListPresenter;
import adlist.presenter.LoginCoroutine;

import app.analytics.events.AdDiscardedClickedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageSelectAction implements Function0 {
    public final AdListFragment fragment;
    public final int adId;

    public PageSelectAction(AdListFragment fragment, int adId) {
        this.fragment = fragment;
        this.adId = adId;
    }

    @Override
    public final Object invoke() {
        AdListPresenter presenter = this.fragment.getPresenter();
        presenter.getAdListTracker().getEventTracker().dispatch(AdDiscardedClickedEvent.INSTANCE);
        // The id is recorded before the branch, so it is set whichever way the login check goes.
        presenter.setPendingFavoriteId(this.adId);
        if (presenter.getLoggedUserAgent().isLogged()) {
            // LoginCoroutine is given the presenter, false and a null continuation, and runs in
            // the presenter's coroutine scope.
            LoginCoroutine loginCoroutine = new LoginCoroutine(presenter, false, null);
            coroutines.CoroutineLaunchers.launch(presenter.getCoroutineScope(), null, null, loginCoroutine, 3);
        } else {
            presenter.getView().dispatchAction(AlertEvent.ShowLoginDiscard.INSTANCE);
        }
        return Unit.INSTANCE;
    }


}
