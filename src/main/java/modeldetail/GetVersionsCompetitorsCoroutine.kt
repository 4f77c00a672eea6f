/*
 * Loads version data for the make and model into creditFeature and marks Success. The fallback is
 * a placeholder with empty strings and lists and "0" prices. A thrown exception leaves the state
 * unchanged.
 */
package modeldetail

import kotlinx.coroutines.flow.update

private suspend fun ModelDetailViewModel.getVersionsCompetitors() {
    runCatching {
        getModelDetailVersionsUseCase(makeId, modelId)
    }
        .onSuccess {
            _state.update { state ->
                state.copy(
                    creditFeature = it.getOrDefault(
                        UserDetailTarget("", "", "", null, emptyList(), emptyList(), PriceRange("0", "0", "0"))
                    ),
                    status = ModelDetailStatus.Success,
                )
            }
        }
}
