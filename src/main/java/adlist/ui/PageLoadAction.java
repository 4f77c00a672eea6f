/*
 * Bundles a fragment and an ad id so that each invocation runs the track, store and launch
 * sequence against the fragment's current presenter.
 */
package adlist.ui;

import adlist.presenter.AdListPresenter;
import adlist.presenter.LoadPageCoroutine;

import app.analytics.events.ShareAdClickedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tracks ShareAdClickedEvent, stores the ad id, then hands a LoadPageCoroutine for that id to
 * CoroutineLaunchers.launch.
 */
public final class PageLoadAction implements Function0 {
    public final AdListFragment fragment;
    public final int adId;

    public PageLoadAction(AdListFragment fragment, int adId) {
        this.fragment = fragment;
        this.adId = adId;
    }

    @Override
    public final Object invoke() {
        AdListPresenter presenter = this.fragment.getPresenter();
        presenter.getAdListTracker().getEventTracker().dispatch(ShareAdClickedEvent.INSTANCE);
        int adId = this.adId;
        // The pending id is set before the launch call. The same id also goes to
        // LoadPageCoroutine, together with a null second argument.
        presenter.setPendingFavoriteId(adId);
        LoadPageCoroutine loadPageCoroutine = new LoadPageCoroutine(adId, null, presenter);
        // The presenter's coroutine scope is used, with two null arguments and a final flag of 3.
        coroutines.CoroutineLaunchers.launch(presenter.getCoroutineScope(), null, null, loadPageCoroutine, 3);
        return Unit.INSTANCE;
    }


}
