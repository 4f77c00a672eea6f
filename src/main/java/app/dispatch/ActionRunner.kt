/*
 * Runs one of several unrelated no-argument actions, choosing it by the integer kind and casting
 * payload to the type that action needs. Each invoke call runs exactly one branch: kind 1 returns
 * an Int, kind 3 returns a parameter holder, and every other branch returns Unit. Any kind outside
 * 0 to 7 takes the last branch. A payload whose type does not match its kind throws a
 * ClassCastException at the cast.
 */
package app.dispatch

import adapters.LoadingAdapter
import addetail.AdDetailParams
import addetail.AdSummary
import android.app.Activity
import android.content.Intent
import app.account.loginsplash.LoginSplashViewModelHolder
import app.alerts.ui.AlertsViewModel
import app.schedule.ProfessionalStockFragment
import coches.net.R
import coches.net.detail.AdDetailComposeFragment
import coches.net.detail.screen.SellerServicesScreen
import com.fenlelia.motor.news.common.FullScreenVideoActivity
import com.fenlelia.securepayment.buyeroffer.ui.ReservationLegalActivity
import login.LoginEvent
import org.koin.core.parameter.parametersOf
import search.SearchContext
import sellerservices.SellerServicesImpression

/** Runs one of several no-argument actions on [payload], chosen by [kind]. */
class ActionRunner(val payload: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (payload as ZeroArgDispatcher).invoke()
                Unit
            }
            // Returns the list column count from resources, so callers of this kind get an Int
            // instead of Unit.
            1 -> (payload as ProfessionalStockFragment).resources.getInteger(R.integer.list_column_number)
            2 -> {
                val activity = payload as FullScreenVideoActivity
                // The current player state is folded into the video params so the receiver of the
                // result gets that state back. setResult is called before finish so the result is
                // delivered when the activity closes.
                val params = activity.videoParams.withState(activity.playerState.current)
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_params", params))
                activity.finish()
                Unit
            }
            3 -> {
                val fragment = payload as AdDetailComposeFragment
                val adId = fragment.adId
                // The summary and search context come from the fragment arguments and are null
                // when there are no arguments or no such entry. The id, position, count and search
                // flag are read from the fragment itself.
                val adSummary = fragment.arguments?.getParcelable<AdSummary>("ARG_AD_SUMMARY")
                val adPosition = fragment.adPosition
                val adCount = fragment.adCount
                val isFromSearch = fragment.isFromSearch
                val searchContext = fragment.arguments?.getParcelable<SearchContext>("ARG_SEARCH_CONTEXT")
                // The assembled AdDetailParams are wrapped with Koin's parametersOf, and that
                // holder is this branch's return value.
                parametersOf(AdDetailParams(adId, adSummary, adPosition, adCount, searchContext, isFromSearch))
            }
            4 -> {
                val adapter = payload as LoadingAdapter
                // The retry callback runs only when one is set. After it, the loading row is
                // hidden and item 0 is re-bound so the hidden state is drawn.
                adapter.onRetry?.invoke()
                adapter.isVisible = false
                adapter.notifyItemChanged(0)
                Unit
            }
            5 -> {
                val activity = payload as ReservationLegalActivity
                // The accept is tracked with the ad id before the reservation is accepted by its
                // own reservation id.
                activity.viewModel.trackAccept(activity.adId)
                activity.viewModel.acceptReservation(activity.reservationId)
                Unit
            }
            6 -> {
                (payload as LoginSplashViewModelHolder).viewModel.onCloseClicked()
                Unit
            }
            7 -> {
                val impressionTracker = (payload as SellerServicesScreen).impressionTracker
                // The impressionSent flag limits tracking to once per tracker. A null tracker
                // skips tracking entirely.
                if (impressionTracker != null && !impressionTracker.impressionSent) {
                    impressionTracker.dependencies.tracker.track(SellerServicesImpression)
                    impressionTracker.impressionSent = true
                }
                Unit
            }
            else -> {
                val fragment = payload as AlertsViewModel
                // tryEmit does not suspend, so it can be called from this plain invoke. The
                // success message is emitted before the new search starts.
                fragment.viewModel.events.tryEmit(LoginEvent.ShowMessage(R.string.login_success))
                fragment.viewModel.search()
                Unit
            }
        }
    }
}
