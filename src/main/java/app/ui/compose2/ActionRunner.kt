/*
 * Runs one of several fixed UI actions on a target object, chosen by caseId, and returns the
 * result as Any?. The target is cast to the type the chosen case expects, so a caseId paired with
 * a target of another type throws ClassCastException when invoked. Cases that only cause side
 * effects return Unit.
 */
package app.ui.compose2

import actions.ClickAction
import adlist.ui.AdListFragment
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import app.analytics.events.FilterOrderPopupEvent
import app.analytics.events3.MyFavoritesCarouselButtonEvent
import app.ui.button.CarfaxCardBinder
import chat.ChatViewModel
import coches.net.detail.reservation.ui.ReservationLegalActivity
import coches.net.savedsearches.views.SavedSearchesFragment
import com.fenlelia.motor.talrador.appointment.AppointmentActivity
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import detail.DetailFragment
import home.ArticleState
import home.presenters.HomeViewModel
import kotlin.math.abs
import password.PasswordViewController

internal class ActionRunner(
    private val target: Any,
    private val caseId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            // Indices of the items that visibleItems() keeps, so a partly clipped first or last
            // item is left out.
            val visibleItems = (target as LazyListState).visibleItems()
            visibleItems.map(LazyListItemInfo::index)
        }
        1 -> {
            val fragment = target as StationMapFragment
            fragment.getActivity()?.finish()
            Unit
        }
        2 -> {
            val viewModel = target as ChatViewModel
            // The low 32 bits of the packed size hold the height
            val maxValue = viewModel.getMeasuredSize().toUInt().toInt()
            var offset = 0f
            // A zero height returns 0f rather than dividing by zero; for example, height 400 and
            // offset -50 give 50 / 100 = 0.5.
            if (maxValue != 0) {
                // Offset relative to a quarter of that height
                offset = abs(viewModel.getOffset()) / (maxValue * 0.25f)
            }
            offset
        }
        3 -> {
            val activity = target as AppointmentActivity
            // The cast throws if items is not a List.
            CarfaxCardBinder.bind(activity.items as List<*>)
        }
        4 -> {
            val action = target as ClickAction
            action.invoke()
            Unit
        }
        5 -> {
            val function = target as () -> Unit
            function.invoke()
        }
        6 -> {
            val fragment = target as AdListFragment
            val viewModel = fragment.getViewModel()
            val section = fragment.getSection()
            // The section is selected before the popup event is tracked.
            viewModel.sectionSelection.select(section)

            val eventInfo = FilterOrderPopupEvent
            viewModel.tracker.dispatcher.track(eventInfo)
            Unit
        }
        7 -> {
            val viewModel = target as HomeViewModel
            val delegate = viewModel.favoritesHomeDelegate
            // The carousel button event is tracked before the delegate handles the Favorites
            // action.
            delegate.tracker.dispatcher.track(MyFavoritesCarouselButtonEvent)
            delegate.onAction(ArticleState.Favorites)
            Unit
        }
        8 -> {
            val controller = target as PasswordViewController
            // Nothing happens when the controller has no activity.
            controller.getActivity()?.onBackPressed()
            Unit
        }
        9 -> {
            val activity = target as ReservationLegalActivity
            activity.onLegalAccepted()
            Unit
        }
        10 -> {
            val fragment = target as DetailFragment
            fragment.getViewModel().onRetryClicked()
            Unit
        }
        else -> {
            // Every caseId outside 0 to 10, negative values included, lands here.
            val fragment = target as SavedSearchesFragment
            val viewModel = fragment.getViewModel()
            viewModel.savedSearchNotification(fragment.idAlarm)
            Unit
        }
    }
}
