package coches.net.splashadvertising.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import either.onLeft
import either.onRight

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import splashtracking.SplashAdvertisingTracker

import splashusecase.GetSplashCampaignToShowUseCase

import splashview.AccountAdListPresenter

open class SplashAdvertisingViewModel(
    private var view: AccountAdListPresenter?,
    private val getSplashCampaignToShowUseCase: GetSplashCampaignToShowUseCase,
    splashAdvertisingTracker: SplashAdvertisingTracker,
) : ViewModel(), DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The activity that observes now: a recreated one (the screen turned) takes the old one's place.
        view = owner as AccountAdListPresenter
    }

    /**
     * Each start launches a new load in viewModelScope, which is cancelled when the view model is
     * cleared.
     */
    override fun onStart(owner: LifecycleOwner) {
        viewModelScope.launch {
            loadCampaign()
        }
    }

    // Any failure while fetching the campaign closes the splash screen.
    private suspend fun loadCampaign() {
        // A Left result closes the splash just as a thrown exception does, and only a Right
        // reaches showCampaign.
        runCatching { getSplashCampaignToShowUseCase() }
            .onSuccess { result ->
                result
                    .onLeft { view?.close() }
                    .onRight { view?.showCampaign(it) }
            }
            .onFailure {
                if (it is CancellationException) throw it
                view?.close()
            }
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // A load still running then reaches no destroyed activity; a recreated one loads again at its start.
        view = null
    }
}
