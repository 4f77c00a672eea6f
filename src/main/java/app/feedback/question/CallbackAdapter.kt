/*
 * Adapts one delegate object to four callback interfaces: a toolbar menu listener, a heartbeat
 * completion callback, a Play services task continuation and a FilterPresenter event. Each
 * callback casts delegate to the type it expects, so an instance only works through the interface
 * that matches what it was built with, and any other call fails with a ClassCastException. The
 * menu path drives the ad detail screen by tracking an event on the fragment's view model, then
 * posting a dialog, starting a share-link request or launching a discard.
 */
package app.feedback.question

import ad.detail.AdDetailWithToolbarFragment
import ad.detail.DetailEvents
import ad.detail.ShareErrorConsumer
import ad.detail.ShareLinkConsumer
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.di.FavoriteFakeEvent
import app.di.InstallEvent
import app.di.ShareEvent
import com.fenlelia.motor.features.addetail.R
import com.cyvinex.s2s.heartbeat.Heartbeat
import com.cyvinex.s2s.heartbeat.IHeartbeatCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import filter.FilterPresenter
import kotlinx.coroutines.launch
import rx.addTo
import util.ListenerSet
import java.util.concurrent.CountDownLatch

class CallbackAdapter(val delegate: Any) :
    Toolbar.OnMenuItemClickListener,
    IHeartbeatCallback,
    Continuation<Void, Void>,
    ListenerSet.Event<FilterPresenter> {

    /**
     * eventInfo and timestamp are accepted but not stored; only delegate is kept.
     */
    constructor(eventInfo: FilterPresenter.EventInfo, delegate: Any, timestamp: Long) : this(delegate)

    override fun invoke(filterPresenter: FilterPresenter) {
        // Nothing to do for this event.
    }

    override fun onCompletion() {
        Heartbeat.handleCompletion(delegate as Heartbeat)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = delegate as AdDetailWithToolbarFragment

        // Each listed id returns true so the toolbar treats the click as consumed; any other id
        // throws IllegalStateException rather than returning false.
        when (item.itemId) {
            R.id.action_favorite -> fragment.onFavoriteClick.invoke()
            R.id.action_share -> {
                val viewModel = fragment.viewModel
                viewModel.tracker.dispatcher.track(ShareEvent)
                // The link is requested with the ad id as a string, results arrive on
                // viewModel.scheduler, and the subscription is added to viewModel.disposables so
                // it is disposed along with them.
                viewModel.shareRepository.getShareLink(viewModel.adId.toString(), viewModel.category)
                    .observeOn(viewModel.scheduler)
                    .subscribe(ShareLinkConsumer(viewModel), ShareErrorConsumer(viewModel))
                    .addTo(viewModel.disposables)
            }
            R.id.action_favorite_fake -> {
                val viewModel = fragment.viewModel
                viewModel.tracker.dispatcher.track(FavoriteFakeEvent)
                viewModel.events.post(
                    DetailEvents.ShowDialog(
                        R.string.instant_app_install_dialog_favorite_title,
                        R.string.instant_app_install_dialog_favorite_description
                    )
                )
            }
            R.id.action_install -> {
                val viewModel = fragment.viewModel
                viewModel.tracker.dispatcher.track(InstallEvent)
                viewModel.events.post(DetailEvents.ShowInstallDialog)
            }
            R.id.action_search -> fragment.viewModel.events.post(
                DetailEvents.ShowDialog(
                    R.string.instant_app_install_dialog_search_title,
                    R.string.instant_app_install_dialog_search_description
                )
            )
            R.id.action_discard -> {
                val viewModel = fragment.viewModel
                // discardAd runs in the view model's coroutine scope, so the click returns before
                // the discard finishes.
                viewModel.coroutineScope.launch { viewModel.discardAd() }
            }
            else -> throw IllegalStateException("Unknown MenuItem $item")
        }

        return true
    }

    /**
     * Releases one count on the CountDownLatch delegate; null is the only value a Void
     * continuation can return.
     */
    override fun then(task: Task<Void>): Void? {
        (delegate as CountDownLatch).countDown()
        return null
    }
}
