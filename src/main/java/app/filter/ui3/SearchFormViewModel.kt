package app.filter.ui3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.compose.FilterValue
import app.analytics.events2.DispatcherHolder
import app.analytics.events2.FilterAddedEvent
import app.analytics.events2.FilterScreenEvents
import app.filter.actions.FilterKind
import bconf.BconfRepository
import coches.net.filter.FormState
import coches.net.filter.SearchFilterBuilder
import interactors.FilterRepository
import interactors.LoadVersions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext
import onboarding.OnBoardingRepository
import searchdata.AdTracker
import usecases.PreferencesStore

class SearchFormViewModel(
    private val bconfRepository: BconfRepository,
    private val loadVersions: LoadVersions,
    private val searchAdsInteractor: FilterRepository,
    private val loadSearchForm: SearchFilterBuilder,
    private val onBoardingRepository: OnBoardingRepository,
    private val filterTraker: DispatcherHolder,
    private val searchRepository: AdTracker,
    private val setFiltersUseCase: PreferencesStore,
    private val fromHome: String,
    ) : ViewModel(),
    DefaultLifecycleObserver {

    private val stateFlow = MutableStateFlow<FormState>(FormState.LoadingState)
    val state = stateFlow.asStateFlow()

    /**
     * Rendezvous channel: a send suspends until a collector takes it, and each event goes to one
     * collector only.
     */
    private val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    init {

        viewModelScope.launch {
            val mutableStateFlow = stateFlow
            val current = mutableStateFlow.value
            if (current is FormState.LoadingState) {
                while (true) {
                    val value = mutableStateFlow.value
                    // Retries until the swap lands; buildFilter runs again on each retry, and the
                    // swap happens only if the state was LoadingState when this coroutine started.
                    if (mutableStateFlow.compareAndSet(value, loadSearchForm.buildFilter())) break
                }
            }
        }

        // Refresh the model options of every field that has a brand selected
        viewModelScope.launch {
            // Fetched once; every later form change reuses this config.
            val config = bconfRepository.getBconf().await()
            // distinctUntilChanged keeps count-only updates from rebuilding the model lists;
            // writing new fields re-emits once, then stops when the lists repeat.
            stateFlow.filterIsInstance<FormState.SearchForm>().map { form ->
                form.vehicles.vehiclesField
            }.distinctUntilChanged().collect { fileds ->
                val newFields = fileds.map { field ->
                    if (field.brand.value != null) {
                        val modelItems = config.getModels(field.brand.value!!.id).toFilterItems(emptyList())
                        // A chosen model is kept only if it still appears in the brand's new model
                        // list; otherwise it is cleared.
                        val modelValue = if (modelItems.contains(field.model.value)) field.model.value else null
                        field.copy(
                            model = PickerField2(id = "model", items = modelItems, value = modelValue),
                        )
                    } else field
                }
                // Re-read after the work so edits made meanwhile, such as a new count, are kept
                // and only the vehicles are replaced.
                val current = stateFlow.value
                if (current is FormState.SearchForm) {
                    updateState(current.copy(vehicles = VehiclesField(newFields)))
                }
            }
        }

        // Load the version options of every field that has a brand and a model selected
        viewModelScope.launch {
            stateFlow.filterIsInstance<FormState.SearchForm>().map { form ->
                form.vehicles.vehiclesField
            }.distinctUntilChanged().collect { newFields ->
                val updatedFields = newFields.map { field ->
                    if (field.brand.value != null && field.model.value != null) {
                        val items = withContext(Dispatchers.IO) {
                            // A failed version load yields an empty option list but keeps the
                            // chosen version.
                            runCatching {
                                loadVersions.load(
                                    field.brand.value!!.id,
                                    field.model.value!!.id,
                                ).awaitSingle().map { version ->
                                    FilterValue(version, version)
                                }
                            }.getOrNull() ?: listOf()
                        }
                        field.copy(
                            version = PickerField2(
                                id = "version",
                                items = items,
                                value = field.version.value,
                            ),
                        )
                    } else field
                }
                // Same re-read as the model refresh, so concurrent edits are kept.
                val current = stateFlow.value
                if (current is FormState.SearchForm) {
                    updateState(current.copy(vehicles = VehiclesField(updatedFields)))
                }
            }
        }

        // Update the result count after every change of the form
        viewModelScope.launch {
            stateFlow.filterIsInstance<FormState.SearchForm>().collect {
                val result = withContext(Dispatchers.IO) {
                    runCatching {
                        // Only the first emitted result is used; an error or empty source gives
                        // null and the count stays as it was.
                        searchAdsInteractor.search(it.toSearchRequest()).firstElement().await()
                    }.getOrNull()
                }
                if (result != null) {
                    // The form may have changed during the search, so the count is copied onto the
                    // latest state.
                    val current = stateFlow.value
                    if (current is FormState.SearchForm) {
                        updateState(current.copy(nResults = result.nResults))
                    }
                }
            }
        }
    }

    fun buildFilterItems(fields: List<VehicleField>): List<VehicleField> {
        // blockingGet blocks the calling thread until the config arrives.
        val bconf = bconfRepository.getBconf().blockingGet()
        val fieldsList = fields.toMutableList()

        with(bconf) {
            with(fieldsList) {
                val brands = getBrands().toFilterItems(emptyList())
                val brand = PickerField2("brand", brands)
                val model = PickerField2<FilterValue>("model")
                val version = PickerField2<FilterValue>("version")
                // Appends a new field offering every brand, with no model or version choices yet.
                val newField = VehicleField(brand, model, version)
                add(newField)
            }
        }

        return fieldsList.toList()
    }

    fun onFilterChanged(key: FilterKind, value: String) {
        filterTraker.dispatcher.dispatch(FilterAddedEvent(key, value, fromHome))
    }

    fun updateState(updatedState: FormState.SearchForm) {
        val mutableStateFlow = stateFlow
        while (true) {
            val value = mutableStateFlow.value
            // Overwrites unconditionally; the loop ends as soon as no other write slipped in
            // between the read and the swap.
            if (mutableStateFlow.compareAndSet(value, updatedState)) break
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        filterTraker.dispatcher.dispatch(FilterScreenEvents.Started)
    }
}
