/*
 * Collects the favorite flag for the current ad id and writes each emitted value into the view
 * model's screen state.
 */
package ad.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class FetchFavoriteRoutine(private val viewModel: AdDetailViewModel)  {

    suspend operator fun invoke() {
        // collect suspends until the flow completes, so invoke returns only then.
        viewModel.getAdFavoriteUseCase("${viewModel.data.adId}").collect(FavoriteFlowCollector(viewModel))
    }

    class FavoriteFlowCollector(private val viewModel: AdDetailViewModel)  : FlowCollector<Boolean> {

        public override suspend fun emit(value: Boolean) {
            val mutableState = viewModel.mutableState
            val screenState = mutableState.value
            // Values arriving before the screen is loaded are dropped. detail and allowDiscard are
            // copied unchanged.
            if (screenState is ScreenState.LoadedState) {
                mutableState.update {
                    ScreenState.LoadedState(
                        screenState.detail,
                        value,
                        screenState.allowDiscard
                    )
                }
            }

        }
    }
}
