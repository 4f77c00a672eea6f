/*
 * Routes many callbacks through one handler class. Each instance pairs a target with an action
 * code, and invoke casts both the target and the incoming value to the types that code expects
 * before acting. The actions cover recommendation tracking, listing state copies, gallery
 * selection, screen state updates, intro animation completion, list appending, error handling and
 * notification toggles. A value or target of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.di2

import android.animation.Animator
import android.view.View
import app.di.ItemsContent
import app.account.register.ScreenEvent
import app.reservation.TitledDetailTarget as RejectReservationState
import app.reservation.RejectReservationViewModel
import app.reservation3.ReservationDetailState
import app.reservation3.ReservationDetailViewModel
import callbacks.AnimationListener
import coches.net.user.detail.UserNotificationPreferencesActivity
import com.fenlelia.motor.recommendations.RecommendationScreenViewModel
import app.filter.state.Deferred
import gallery.GalleryFragment
import intro.IntroAnimationView
import kotlinx.coroutines.flow.update
import listing.ListingFailure
import listing.ListingPage
import loading.LoadableState
import loading.LoadingState
import recommendation.Recommendation
import app.ui.compose.StateReducer
import app.presentation.EventChannel as StateStore

/** Runs one of several callbacks, chosen by [action], against [target]. */
class ScreenActionHandler(val target: Any?, val action: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Codes 0 to 7 have their own branches, and any other code, negative values included, runs
        // the reservation detail reset.
        return when (action) {
            0 -> {
                val recommendations = value as List<Recommendation>
                val viewModel = target as RecommendationScreenViewModel
                val origin = viewModel.origin
                // The load impression is tracked before the viewable impression, and both use the
                // same list and the view model's origin.
                viewModel.tracker.track(RecommendationWidgetLoaded(recommendations, origin))
                viewModel.tracker.track(RecommendationWidgetViewed(recommendations, origin))
                Unit
            }
            // Returns a copy of the incoming state with its first two constructor fields set to
            // the target and LoadingState.IDLE.
            1 -> (value as LoadableState).copy(target as Deferred<ListingPage, ListingFailure>, LoadingState.IDLE)
            2 -> {
                val position = value as Int
                val viewModel = (target as GalleryFragment).viewModel
                viewModel.tracker.trackImageSelected(viewModel.adId, position, viewModel.source)
                // After the selected image position is recorded, the gallery navigates back.
                viewModel.navigator.goBack()
                Unit
            }
            3 -> {
                // The cast only checks the event's type, and the event itself does not affect the
                // reducer built with code 2.
                value as ScreenEvent
                (target as StateStore<Any?, *>).updateState(StateReducer(2))
                Unit
            }
            4 -> {
                value as Animator
                val view = target as IntroAnimationView
                (view.listener() as AnimationListener).onAnimationFinished()
                // The content becomes visible only after the listener has been told that the
                // animation finished.
                view.binding.content.visibility = View.VISIBLE
                Unit
            }
            5 -> {
                (target as ItemsContent).items.addAll(value as List<Nothing>)
                Unit
            }
            6 -> {
                value as Throwable
                (target as RejectReservationViewModel).uiState.update { RejectReservationState.Error }
                Unit
            }
            7 -> {
                val enabled = value as Boolean
                (target as UserNotificationPreferencesActivity).viewModel.onNotificationsToggled(enabled)
                Unit
            }
            else -> {
                value as Throwable
                (target as ReservationDetailViewModel).state.update { ReservationDetailState.Initial }
                Unit
            }
        }
    }
}
