/*
 * Packs nine unrelated UI callbacks into one Function1 class: kind picks the behaviour and target
 * holds the object the callback acts on. Each branch casts both target and the argument to the
 * types it expects, so pairing a kind with the wrong target or argument fails with
 * ClassCastException when called. Every branch returns Unit except kind 5, which returns a filter
 * key. Three branches update a MutableStateFlow through a compareAndSet retry loop, and two of
 * them then launch a job or send a one-off event after the new state is written.
 */
package app.callbacks

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import adlist.ui.AdListFragment
import app.adlist.model.AdItem as Ad
import contact.ContactOrigin
import home.presenters.AdvicesNewsHomeDelegate
import app.account.link.LinkAccountsUiState as LinkAccountsState
import preferences.NotificationPreferencesEvent
import app.notificationprefs.SavePushPreferenceJob
import app.options.FilterOptions
import app.network.sendPhoneVerification
import app.smsvalidation.tracking.CodeHelpClicked
import app.reservation.RejectReservationNavigation
import app.reservation.TitledDetailTarget as StatusUiState
import app.reservation.RejectReservationViewModel
import app.tracking.PushNotificationsDisabled
import app.tracking.PushNotificationsEnabled
import coches.net.adList.presenters.ContactJob
import coches.net.adList.presenters.ContactWithMessageJob
import coches.net.adList.presenters.FilterHistoryStates
import coches.net.user.detail.UserNotificationPreferencesActivity
import com.fenlelia.motor.account.user.SocialLoginLinkAccountsActivity
import com.fenlelia.motor.calvovia.R
import com.fenlelia.motor.smsvalidation.SMSValidationActivity
import com.fenlelia.motor.uikit.R as UiKitR
import kotlinx.coroutines.launch

class ActionDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val receiver = target
        return when (kind) {
            0 -> {
                // The Boolean argument is only type-checked and then ignored; the target lambda
                // runs on every call.
                p1 as Boolean
                val self = receiver as () -> Unit
                self.invoke()
                Unit
            }
            1 -> {
                // Only the height of the reported size is kept, e.g. IntSize(320, 180) leaves the
                // state at 180.
                val height = (p1 as IntSize).height
                val intState = receiver as MutableIntState
                intState.intValue = height
                Unit
            }
            2 -> {
                val phone = p1 as String
                val activity = receiver as SMSValidationActivity
                val viewModel = activity.viewModel
                // The verification is resent to the given number first, then the help click is
                // tracked with a label read from string resources.
                viewModel.sendPhoneVerification(phone)
                val tracker = activity.tracker
                val track = activity.getResources().getString(R.string.smsvalidation_code_help2_track)
                val event = CodeHelpClicked(track)
                tracker.analytics.dispatch(event)
                Unit
            }
            3 -> {
                val focusManager = receiver as FocusManager
                // With force set to false, focus is cleared through the normal path instead of
                // overriding a component that has captured it.
                focusManager.clearFocus(false)
                Unit
            }
            4 -> {
                val children = p1 as List<*>
                val self = receiver as AdvicesNewsHomeDelegate
                self.send(children)
                Unit
            }
            5 -> {
                val index = p1 as Int
                val options = receiver as FilterOptions
                // Maps a position to a key by the key set's iteration order: keys [a, b, c] with
                // index 1 return b. An index outside 0 until size throws
                // IndexOutOfBoundsException.
                options.optionsByKey.keys.toList()[index]
            }
            6 -> {
                val ad = p1 as Ad
                val fragment = receiver as AdListFragment
                val vm = fragment.viewModel
                val contactHint = fragment.getString(UiKitR.string.uikit_detail_section_contact_hint)
                val stateValue = vm.filterHistory.state.value
                // The cast assumes the filter history has already loaded; any other state throws
                // ClassCastException here.
                val loadedState = stateValue as FilterHistoryStates.Loaded
                // When enabled, contact goes through the job that carries the localized contact
                // hint; otherwise through the plain contact job. Both fall back to an AdsList
                // origin when the ad has none.
                if (loadedState.isEnabled) {
                    val adId = ad.id
                    val origin = ad.origin ?: ContactOrigin.AdsList(null)
                    vm.viewModelScope.launch(block = ContactWithMessageJob(vm, adId, contactHint, origin, null))
                } else {
                    val adId = ad.id
                    val origin = ad.origin ?: ContactOrigin.AdsList(null)
                    vm.viewModelScope.launch(block = ContactJob(vm, adId, origin, null))
                }
                Unit
            }
            7 -> {
                val viewModel = receiver as RejectReservationViewModel
                // Loops until compareAndSet succeeds; since the new value does not depend on the
                // old one, the loop always ends with the state set to Loading.
                while (true) {
                    val uiState = viewModel.uiState
                    val value = uiState.value
                    if (uiState.compareAndSet(value, StatusUiState.Loading)) {
                        break
                    }
                }
                val channel = viewModel.eventChannel
                val event = RejectReservationNavigation.Retry
                // trySend does not suspend; if the channel cannot take the event, Retry is dropped
                // and the result is ignored.
                channel.trySend(event)
                Unit
            }
            8 -> {
                val password = p1 as String
                val self = receiver as SocialLoginLinkAccountsActivity
                val viewModel = self.viewModel
                while (true) {
                    val stateFlow = viewModel.state
                    val value = stateFlow.value
                    val current = value as LinkAccountsState
                    // Only the Content state takes the typed password and has its error cleared;
                    // any other state is written back unchanged.
                    val updated = if (current is LinkAccountsState.Content) {
                        current.copy(value = password, error = null)
                    } else {
                        current
                    }
                    if (stateFlow.compareAndSet(value, updated)) {
                        break
                    }
                }
                Unit
            }
            else -> {
                val enabled = p1 as Boolean
                val self = receiver as UserNotificationPreferencesActivity
                val viewModel = self.viewModel
                while (true) {
                    val stateFlow = viewModel.uiState
                    val value = stateFlow.value
                    // The switch value is stored in the UI state before the save job is launched,
                    // so the screen reflects it at once.
                    if (stateFlow.compareAndSet(value, value.copy(isNotificationEnabled = enabled))) {
                        break
                    }
                }
                viewModel.viewModelScope.launch(block = SavePushPreferenceJob(viewModel, enabled, null))
                val tracker = viewModel.tracker
                // Both directions are tracked, but the PushEnabled event reaches the screen only
                // when enabling.
                if (enabled) {
                    val channel = viewModel.events
                    val event = NotificationPreferencesEvent.PushEnabled
                    channel.trySend(event)
                    tracker.track(PushNotificationsEnabled)
                } else {
                    tracker.track(PushNotificationsDisabled)
                }
                Unit
            }
        }
    }
}
