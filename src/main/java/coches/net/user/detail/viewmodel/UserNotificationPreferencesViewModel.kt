/*
 * Backs a notification settings screen with three switches (email, in-app and push) that start off
 * and are filled from loadUserPreferences when the lifecycle owner is created. Each toggle first
 * updates the state so the switch moves at once, then saves in a viewModelScope coroutine. Email
 * and in-app send a subscribed event only when the switch was turned on and the save returned
 * true; push saves with no event at all. The view model must be added as a lifecycle observer, or
 * neither the load nor the screen-view tracking in onStart runs.
 */
package coches.net.user.detail.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.LoggedUser
import preferences.NotificationPreferencesEvent
import preferences.NotificationPreferencesState
import tracking.AccountsTracker as AccountAdListPresenter
import tracking.NotificationsScreenViewed
import usecases.LoadUserPreferences
import usecases.SaveUserPreferences

open class UserNotificationPreferencesViewModel(
    private val loadUserPreferences: LoadUserPreferences,
    private val saveUserPreferences: SaveUserPreferences,
    val tracker: AccountAdListPresenter
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * All switches read off until the load in onCreate completes.
     */
    private val state = MutableStateFlow(
        NotificationPreferencesState(
            isEmailEnabled = false,
            isNotificationEnabled = false,
            isInAppEnabled = false
        )
    )

    val uiState: MutableStateFlow<NotificationPreferencesState> = state

    /**
     * A default Channel has no buffer, so send suspends until a collector of eventsFlow receives
     * it, and each event reaches one collector only.
     */
    val events = Channel<NotificationPreferencesEvent>()
    val eventsFlow: Flow<NotificationPreferencesEvent> = events.receiveAsFlow()

    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch {
            val preferences = loadUserPreferences()
            // Copies all three stored values into the state, which the screen then shows.
            state.update {
                it.copy(
                    isEmailEnabled = preferences.emailEnabled,
                    isNotificationEnabled = preferences.notificationEnabled,
                    isInAppEnabled = preferences.inAppEnabled
                )
            }
        }
    }

    /** The email bulletin switch: shown at once, then saved. */
    fun onEmailToggled(enabled: Boolean) {
        // Changing the state before saving shows the new position right away; nothing here sets it
        // back if the save fails.
        state.update { it.copy(isEmailEnabled = enabled) }
        save(LoggedUser.EMAIL, enabled, NotificationPreferencesEvent.BulletinSubscribed)
    }

    /** The in-app news switch: shown at once, then saved. */
    fun onInAppToggled(enabled: Boolean) {
        state.update { it.copy(isInAppEnabled = enabled) }
        save(LoggedUser.IN_APP, enabled, NotificationPreferencesEvent.RecommendationsSubscribed)
    }

    /** The push news switch: shown at once, then saved. */
    fun onNotificationsToggled(enabled: Boolean) {
        state.update { it.copy(isNotificationEnabled = enabled) }
        // runCatching discards any error from the save, and no event follows whatever the outcome.
        viewModelScope.launch { runCatching { savePushPreference(enabled) } }
    }

    /** Saves the push news choice. */
    suspend fun savePushPreference(enabled: Boolean) {
        // Any error propagates to the caller, and the use case's result is not returned.
        saveUserPreferences(mapOf(LoggedUser.NOTIFICATIONS to enabled))
    }

    /** Saves one choice; turning it on is confirmed with subscribed. */
    private fun save(key: String, enabled: Boolean, subscribed: NotificationPreferencesEvent) {
        viewModelScope.launch {
            // A thrown error counts as not saved. For example, if enabled is true and the save
            // returns true, the subscribed event is sent; if enabled is false, nothing is sent
            // even after a good save.
            val saved = runCatching { saveUserPreferences(mapOf(key to enabled)) }.getOrDefault(false)
            if (saved && enabled) events.send(subscribed)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs on every start, so coming back to the screen tracks another view.
        tracker.track(NotificationsScreenViewed)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        //do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        //do nothing
    }

    override fun onResume(owner: LifecycleOwner) {
        //do nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        //do nothing
    }
}
