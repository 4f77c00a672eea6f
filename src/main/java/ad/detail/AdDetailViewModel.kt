package ad.detail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions2.ActionDispatcher
import app.ads2.CallbackHandler
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import app.di.Tracker2
import app.result.onFailure
import app.result.onSuccess
import app.share.GetNoShowAgainShareUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AdDetailViewModel(
    private val data: AdDetailData,
    private val reducer: AdDetailReducer,
    private val getAdDetailUseCase: GetAdDetailUseCase,
    private val getAdFavoriteUseCase: GetAdFavoriteUseCase,
    private val getNoShowAgainShareUseCase: GetNoShowAgainShareUseCase,
    private val tracker: Tracker2,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Stays LoadingState until the first detail result is handled.
     */
    private val mutableState = MutableStateFlow<ScreenState>(ScreenState.LoadingState)
    val state = mutableState

    override fun onStart(owner: LifecycleOwner) {
        // Runs on every onStart, so the detail is fetched again each time the owner is started;
        // viewModelScope cancels it when the view model is cleared.
        viewModelScope.launch {
            val result = getAdDetailUseCase(
                data.adId.toString(),
                true
            )
            result.onSuccess(CallbackHandler(this@AdDetailViewModel, 4))
            result.onFailure(ActionDispatcher(this@AdDetailViewModel, 3))
        }
    }

    /**
     * Suspends for as long as the flow emits; the caller's scope decides when collection stops.
     */
    suspend fun observeNoShowAgainShare() {
        getNoShowAgainShareUseCase().collect(NoShowAgainShareCollector(this))
    }
}
