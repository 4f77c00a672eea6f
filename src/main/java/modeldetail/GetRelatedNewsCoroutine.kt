/*
 * Loads related news for the model's make, model and year into the detail state. Success fills the
 * news list and title, defaulting to an empty list and null, and marks Success. Failure marks
 * Error. Other Deferred cases and thrown exceptions leave the state unchanged.
 */
package modeldetail

import kotlinx.coroutines.flow.update

private suspend fun ModelDetailViewModel.getRelatedNews() {
    runCatching {
        getModelDetailRelatedNewsUseCase(makeId, modelId, year)
    }.onSuccess { result ->
        when (result) {
            is Deferred.Success -> {
                _state.update { state ->
                    state.copy(
                        relatedNews = result.map(TitledDetailTarget(2)).getOrDefault(emptyList()),
                        relatedNewsTitle = result.map(RelatedNewsTitleTarget(3)).getOrDefault(null),
                        status = ModelDetailStatus.Success,
                    )
                }
            }
            is Deferred.Failure -> {
                _state.update { state ->
                    state.copy(
                        status = ModelDetailStatus.Error,
                    )
                }
            }
            else -> Unit
        }
    }
}
