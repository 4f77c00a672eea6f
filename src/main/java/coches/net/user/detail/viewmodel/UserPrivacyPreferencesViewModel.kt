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
import kotlinx.coroutines.flow.receiveAsFlow
import preferences.PrivacyPreferencesState
import tracking.AccountAdListPresenter
import tracking.PrivacyScreenViewed
import useragent.LoggedUserAgent
import usecases.LoadUserPreferences
import usecases.RequestTakeout
import usecases.RequestUserDelete
import usecases.SaveUserPreferences

/**
 * Rx subscriptions are collected in disposables and released when the owner stops.
 */
open class UserPrivacyPreferencesViewModel(
    private val loadUserPreferences: LoadUserPreferences,
    private val saveUserPreferences: SaveUserPreferences,
    private val requestTakeout: RequestTakeout,
    private val requestUserDelete: RequestUserDelete,
    private val userAgent: LoggedUserAgent,
    private val accountsTracker: AccountAdListPresenter,
    private val main: Scheduler
) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Default state exposed until something replaces it.
     */
    private val state = MutableStateFlow(PrivacyPreferencesState("", false))
    val uiState: StateFlow<PrivacyPreferencesState> = state.asStateFlow()
    /**
     * A rendezvous channel: a send waits for a collector, and eventsFlow delivers each event to
     * one collector only.
     */
    val events = Channel<Unit>()
    val eventsFlow: Flow<Unit> = events.receiveAsFlow()

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Not used
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Logged on every onStart, so returning to the screen counts as a new view.
        accountsTracker.tracker.track(PrivacyScreenViewed)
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
        // A disposed CompositeDisposable stays disposed, so anything added to it later, even after
        // another onStart, is disposed at once.
        disposables.dispose()
    }
}
