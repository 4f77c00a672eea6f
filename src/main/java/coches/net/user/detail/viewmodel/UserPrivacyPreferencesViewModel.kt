/*
 * Backs a privacy screen that shows the signed-in user's email and segmented-ads choice, saves
 * that choice, asks for a data copy and deletes the account. Only loadUserPrivacy writes the
 * state. The suspending actions run in the caller's coroutine and turn each outcome into a one-off
 * event on the channel, read through eventsFlow. runCatching keeps errors from the use cases from
 * reaching the caller. onStart records a screen view each time the owner starts.
 */
package coches.net.user.detail.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.receiveAsFlow
import preferences.PrivacyPreferencesEvent
import preferences.PrivacyPreferencesState
import tracking.AccountsTracker as AccountAdListPresenter
import tracking.PrivacyScreenViewed
import app.domain.models.LoggedUserAgent
import app.model.LoggedUser
import usecases.LoadUserPreferences
import usecases.RequestTakeout
import usecases.RequestUserDelete
import usecases.SaveUserPreferences

open class UserPrivacyPreferencesViewModel(
    private val loadUserPreferences: LoadUserPreferences,
    private val saveUserPreferences: SaveUserPreferences,
    private val requestTakeout: RequestTakeout,
    private val requestUserDelete: RequestUserDelete,
    private val userAgent: LoggedUserAgent,
    val accountsTracker: AccountAdListPresenter,
    private val main: Scheduler
) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Holds no email and the choice off until loadUserPrivacy finds a session.
     */
    private val state = MutableStateFlow(PrivacyPreferencesState("", false))
    /**
     * The mutable flow itself is exposed, so holders of uiState can write it as well as read it.
     */
    val uiState: MutableStateFlow<PrivacyPreferencesState> = state
    val events = Channel<PrivacyPreferencesEvent>()
    val eventsFlow: Flow<PrivacyPreferencesEvent> = events.receiveAsFlow()

    private val disposables = CompositeDisposable()

    /** Shows the signed-in user's email and segmented-ads choice. */
    fun loadUserPrivacy() {
        // With no signed-in user, ifPresent skips the block and the state stays as it was. A
        // missing segmented-ads entry counts as off.
        userAgent.loggedUser().ifPresent { session ->
            state.value = PrivacyPreferencesState(session.user.email, session.user.preferences[LoggedUser.SEGMENTED_ADS] ?: false)
        }
    }

    /** Saves the segmented-ads choice the screen already shows. */
    suspend fun savePreferences(enabled: Boolean) {
        // A false result or an error sends no event and changes no state. For example, saving
        // false successfully sends SegmentedAdsUpdated.
        if (runCatching { saveUserPreferences(mapOf(LoggedUser.SEGMENTED_ADS to enabled)) }.getOrDefault(false)) {
            events.send(if (enabled) PrivacyPreferencesEvent.SegmentedAdsEnabled else PrivacyPreferencesEvent.SegmentedAdsUpdated)
        }
    }

    /** Asks for a copy of the user's data; a copy asked for earlier reports how many days ago. */
    suspend fun requestTakeout() {
        // An error becomes TakeoutFailed. A status equal to TAKEOUT_IN_PROGRESS gives
        // TakeoutInProgress, and any other status is reported as completed.
        val event = runCatching { requestTakeout.invoke() }.fold(
            onSuccess = { response ->
                if (response.status == TAKEOUT_IN_PROGRESS) {
                    PrivacyPreferencesEvent.TakeoutInProgress
                } else {
                    // Whole days since the request, truncated. For example, 36 hours ago is
                    // 129,600,000 ms, which toDays turns into 1.
                    val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - response.requestedAt.time)
                    PrivacyPreferencesEvent.TakeoutCompleted(days.toInt())
                }
            },
            onFailure = { PrivacyPreferencesEvent.TakeoutFailed },
        )
        // Exactly one event is sent per call, whatever happened.
        events.send(event)
    }

    /** Deletes the account once the user has confirmed it. */
    suspend fun deleteAccount() {
        // An error thrown by the delete request is treated the same as a false result.
        val deleted = runCatching { requestUserDelete() }.getOrDefault(false)
        events.send(if (deleted) PrivacyPreferencesEvent.DeleteAccountSucceeded else PrivacyPreferencesEvent.DeleteAccountFailed)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Not used
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        accountsTracker.track(PrivacyScreenViewed)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Not used
    }

    override fun onPause(owner: LifecycleOwner) {
        // Not used
    }

    override fun onResume(owner: LifecycleOwner) {
        // Not used
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        disposables.dispose()
    }

    private companion object {
        /**
         * Compared with response.status by exact, case-sensitive string equality.
         */
        const val TAKEOUT_IN_PROGRESS = "IN_PROGRESS"
    }
}
