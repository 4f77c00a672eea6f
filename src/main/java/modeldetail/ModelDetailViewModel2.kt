/*
 * Loads the detail page of one make and model and keeps it as one immutable snapshot in a state
 * flow that the UI observes. Creation starts six coroutines, one per use case, so ads, related
 * news, content, AI content, versions and contact flags arrive in any order. Each loader merges
 * only its own fields through update; ads, content and AI also move the shared initialState from
 * Idle to Success or Error. A channel is exposed as a flow for one-off contact events.
 */
package modeldetail

import modeldata.AdsState
import modeldata.AiState
import modeldata.ContentState
import modeldata.UserDetailTarget
import modeldata.VersionsState
import usecases.GetModelDetailAdsUseCase
import usecases.GetModelDetailRelatedNewsUseCase
import usecases.GetModelDetailContentUseCase
import usecases.GetModelDetailVersionsUseCase
import usecases.GetContactConfigurationUseCase
import usecases.GetContentAI
import app.modelsearch.ModelSearchViewModel
import contact.ContactEvent
import app.filter.state.Deferred
import app.filter.state.onError as doOnError
import app.filter.state.doOnSuccess
import app.filter.state.getOrDefault
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * makeId goes to every use case, modelId to all but the contact configuration, and year only to
 * the ads and versions calls, with a null year passed on as is.
 */
class ModelDetailViewModel2(
    private val makeId: String,
    private val modelId: String,
    private val year: Int?,
    private val getModelDetailAdsUseCase: GetModelDetailAdsUseCase,
    private val getModelDetailRelatedNewsUseCase: GetModelDetailRelatedNewsUseCase,
    private val getModelDetailContentUseCase: GetModelDetailContentUseCase,
    private val getModelDetailVersionsUseCase: GetModelDetailVersionsUseCase,
    private val getContactConfigurationUseCase: GetContactConfigurationUseCase,
    private val getContentAI: GetContentAI,
    private val modelDetailTracker: ModelSearchViewModel,
) : ViewModel() {

    /**
     * Starts with placeholder values (empty lists, nulls, empty strings, zeros and initialState
     * Idle) so the UI can render before any call returns.
     */
    private val state = MutableStateFlow(
        DealerRepository(
            adsState = AdsState(emptyList(), emptyList(), emptyList(), null, null, null, null, false, null, null),
            relatedNewsState = emptyList(),
            relatedNewsModelName = null,
            contentState = ContentState(0, 0, "", "", "", "", emptyList(), emptyList(), emptyList(), null),
            aiState = AiState(null, null, null, null),
            buyCarCardContent = UserDetailTarget(
                "", "", "", null, emptyList(), emptyList(),
                VersionsState("0", "0", "0")
            ),
            displayLoginForVersionsDialog = false,
            isComprar = false,
            initialState = MapLocationTarget.Idle
        )
    )

    val uiState = state

    /**
     * With receiveAsFlow, each element is consumed by only one collector rather than broadcast to
     * all of them.
     */
    private val _events = Channel<ContactEvent>()
    val events = _events.receiveAsFlow()


    /**
     * The launches do not wait on one another, so a slow call never delays the rest, and the order
     * of their state writes is not fixed.
     */
    init {

        viewModelScope.launch {
            // Called with no arguments, this runs the private loader below, not the injected use
            // case.
            getContentAI()
        }

        viewModelScope.launch {
            getAds()
        }
        viewModelScope.launch {
            getRelatedNews()
        }
        viewModelScope.launch {
            getContent()
        }
        viewModelScope.launch {
            getVersionsCompetitors()
        }

        viewModelScope.launch {
            getContactConfiguration()
        }

    }

    private fun getAds() {
        viewModelScope.launch {
            // An exception from the use case is caught here and sent to onFailure, which marks the
            // page Error just as a Failure response does.
            runCatching { getModelDetailAdsUseCase(makeId, modelId, year) }
                .onSuccess { response ->
                    when (response) {
                        is Deferred.Success -> {
                            // initialState goes to whichever of ads and content settles last:
                            // an ads Error can be replaced by a later content Success, and the
                            // reverse also holds. A Success of ads or AI replaces no Error, so a
                            // content that failed to load keeps its error.
                            state.update {
                                it.copy(
                                    adsState = response.getOrDefault(
                                        AdsState(emptyList(), emptyList(), emptyList(), null, null, null, null, false, null, null)
                                    ),
                                    initialState = if (it.initialState == MapLocationTarget.Error) it.initialState else MapLocationTarget.Success
                                )
                            }
                        }
                        is Deferred.Failure -> {
                            state.update {
                                it.copy(
                                    initialState = MapLocationTarget.Error
                                )
                            }
                        }
                        else -> Unit
                    }
                }
                .onFailure {
                    state.update { it.copy(initialState = MapLocationTarget.Error) }
                }
        }
    }

    private fun getRelatedNews() {
        viewModelScope.launch {
            // A thrown exception has no handler here, so the news list keeps its previous value; a
            // response is merged with an empty list as the fallback.
            runCatching { getModelDetailRelatedNewsUseCase(makeId, modelId) }
                .onSuccess { response ->
                    state.update {
                        it.copy(relatedNewsState = response.getOrDefault(emptyList()))
                    }
                }
        }
    }

    private fun getVersionsCompetitors() {
        viewModelScope.launch {
            runCatching { getModelDetailVersionsUseCase(makeId, modelId, year) }
                .onSuccess { response ->
                    state.update {
                        // The fallback is the card already in state, so a response without a value
                        // leaves the previous card untouched.
                        it.copy(buyCarCardContent = response.getOrDefault(it.buyCarCardContent))
                    }
                }
        }
    }

    private fun getContactConfiguration() {
        viewModelScope.launch {

            runCatching { getContactConfigurationUseCase(makeId) }
                    .onSuccess { response ->

                        response
                                .doOnSuccess { configuration ->
                                    state.update {
                                        it.copy(displayLoginForVersionsDialog = configuration.displayLoginForVersionsDialog, isComprar = configuration.isComprar)
                                    }
                                }
                                .doOnError {
                                    // An error response and a thrown exception both reset the two
                                    // flags to false, matching the initial state.
                                    state.update {
                                        it.copy(displayLoginForVersionsDialog = false, isComprar = false)
                                    }
                                }
                    }
                    .onFailure {
                        state.update {
                            it.copy(displayLoginForVersionsDialog = false, isComprar = false)
                        }
                    }
        }
    }

    private fun getContent() {
        viewModelScope.launch {
            runCatching { getModelDetailContentUseCase(makeId, modelId) }
                .onSuccess { response ->
                    if (response !is Deferred.Success) {
                        state.update { it.copy(initialState = MapLocationTarget.Error) }
                        // This exits only the onSuccess lambda, so contentState keeps its
                        // placeholders.
                        return@onSuccess
                    }
                    val content = response.value
                    state.update {
                        // The page view uses the ids from the response, not the constructor's.
                        modelDetailTracker.trackPageView(
                            makeId = content.makeId,
                            modelId = content.modelId,
                        )
                        // Unlike the ads and AI loaders, this sets Success even over an earlier
                        // Error, which is how a content Success can clear an ads failure.
                        it.copy(
                            contentState = content,
                            initialState = MapLocationTarget.Success
                        )
                    }
                }
                .onFailure {
                    state.update { it.copy(initialState = MapLocationTarget.Error) }
                }
        }
    }

    private fun getContentAI() {
        viewModelScope.launch {

            runCatching {
                // With two arguments, this call goes to the injected GetContentAI rather than the
                // enclosing method, which takes none.
                getContentAI(makeId, modelId)
            }.onSuccess { response ->
                if (response !is Deferred.Success) return@onSuccess
                val aux = response.value
                state.update {
                    // This runs independently of content, so if AI or ads return first,
                    // initialState can read Success while contentState still holds placeholders.
                    it.copy(aiState = aux, initialState = if (it.initialState == MapLocationTarget.Error) it.initialState else MapLocationTarget.Success)
                }
            }.onFailure {
            }
        }

    }

}
