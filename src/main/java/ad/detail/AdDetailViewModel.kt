/*
 * Loads one ad's detail into a state flow that starts as loading and becomes either the mapped ad
 * or an error. Loading begins in onStart, so the view model must be added as an observer to a
 * lifecycle, and it repeats on every start. A successful load then starts a separate favorite
 * fetch. observeNoShowAgainShare suspends while collecting the preference flow and must run inside
 * a caller's coroutine.
 */
package ad.detail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import tracking.Tracker as Tracker2
import app.filter.state.onFailure
import app.filter.state.onSuccess
import ad.detail.AdDetailItemsMapper as AdDetailReducer
import preferences.PhotoUploader as GetNoShowAgainShareUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AdDetailViewModel(
    val data: AdDetailData,
    private val reducer: AdDetailReducer,
    private val getAdDetailUseCase: GetAdDetailUseCase,
    val getAdFavoriteUseCase: GetAdFavoriteUseCase,
    private val getNoShowAgainShareUseCase: GetNoShowAgainShareUseCase,
    val tracker: Tracker2,
) : ViewModel(), DefaultLifecycleObserver {

    internal val mutableState = MutableStateFlow<ScreenState>(ScreenState.LoadingState)
    val state = mutableState

    override fun onStart(owner: LifecycleOwner) {
        viewModelScope.launch {
            val result = getAdDetailUseCase(
                data.adId.toString(),
                true
            )
            result.onSuccess { adDetail ->
                mutableState.value = ScreenState.LoadedState(with(reducer) { adDetail.toAdDetailData() }, false, false)
                // Launched separately so the loaded state is published before the favorite lookup
                // runs.
                viewModelScope.launch { FetchFavoriteRoutine(this@AdDetailViewModel)() }
            }
            result.onFailure { mutableState.value = ScreenState.ErrorState }
        }
    }

    suspend fun observeNoShowAgainShare() {
        getNoShowAgainShareUseCase.observe().collect(NoShowFlowCollector<Boolean>(this))
    }
}
