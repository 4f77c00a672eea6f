/*
 * Holds a vehicle search form as a state flow and keeps its derived parts up to date while the
 * user edits it. The form starts as a loading state and is then replaced by a built form. Three
 * collectors react to new form states: one refreshes model options per selected brand, one loads
 * version options per brand and model, and one fetches the result count. Each collector re-reads
 * the current state before writing through updateForm, so edits made in the meantime are kept,
 * while user actions also dispatch analytics events through filterTracker.
 */
package app.filter.ui3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.compose.FilterValue
import app.analytics.events2.DispatcherHolder
import app.analytics.events2.FilterAddedEvent
import app.analytics.events2.FilterScreenEvents
import app.analytics.events2.FiltersTagsDeletedEvent
import app.filter.actions.FilterKind
import bconf.BconfRepository
import coches.net.filter.FormState
import coches.net.filter.SearchFilterBuilder
import app.adlist.AdSearchRepository
import search.LoadVersions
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
import searchform.FilterEvent
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import app.onboarding.OnBoardingRepository
import filters.SetFiltersUseCase
import searchhistory.SearchRepository

class SearchFormViewModel(
    private val bconfRepository: BconfRepository,
    private val loadVersions: LoadVersions,
    val searchAdsInteractor: AdSearchRepository,
    private val loadSearchForm: SearchFilterBuilder,
    val onBoardingRepository: OnBoardingRepository,
    val filterTracker: DispatcherHolder,
    val searchRepository: SearchRepository,
    val setFiltersUseCase: SetFiltersUseCase,
    val fromHome: String,
    ) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Stays LoadingState until the first init coroutine swaps in the built form; every collector
     * filters on SearchForm, so none of them acts before that.
     */
    val stateFlow = MutableStateFlow<FormState>(FormState.LoadingState)
    val state = stateFlow.asStateFlow()

    /**
     * Created with no capacity, so it is a rendezvous channel: a send suspends until a collector
     * of events receives it, and each event reaches only one collector.
     */
    val eventChannel = Channel<FilterEvent>()
    val events = eventChannel.receiveAsFlow()

    init {

        viewModelScope.launch {
            val mutableStateFlow = stateFlow
            val current = mutableStateFlow.value
            // The form is built only if nothing replaced the loading state first; an existing form
            // is left alone.
            if (current is FormState.LoadingState) {
                while (true) {
                    val value = mutableStateFlow.value
                    // build() runs again on each retry, and the loop ends once no other write
                    // slipped in between the read and the set.
                    if (mutableStateFlow.compareAndSet(value, loadSearchForm.build())) break
                }
            }
        }

        // Refresh the model options of every field that has a brand selected
        viewModelScope.launch {
            // The config is awaited once, before collecting, and is reused for every later change
            // of the vehicles.
            val config = bconfRepository.getBconf().await()
            // Mapping to the vehicle list plus distinctUntilChanged means edits to other parts of
            // the form, such as the result count, do not rerun this refresh.
            stateFlow.filterIsInstance<FormState.SearchForm>().map { form ->
                form.vehicles.vehiclesField
            }.distinctUntilChanged().collect { fileds ->
                val newFields = fileds.map { field ->
                    if (field.brand.value != null) {
                        val modelItems = config.models(field.brand.value!!.value).toFilterItems(emptyList())
                        // A model picked under an earlier brand is cleared to null when it is not
                        // among the new brand's options.
                        val modelValue = if (modelItems.contains(field.model.value)) field.model.value else null
                        field.copy(
                            model = PickerField(id = "model", items = modelItems, value = modelValue),
                        )
                    } else field
                }
                val current = stateFlow.value
                if (current is FormState.SearchForm) {
                    // This write emits again, but the recomputed fields then equal the stored
                    // ones, so distinctUntilChanged stops any further pass.
                    updateForm(current.copy(vehicles = VehiclesField(newFields)))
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
                        // The lookup runs on the IO dispatcher, and any failure becomes an empty
                        // option list instead of ending the collector.
                        val items = withContext(Dispatchers.IO) {
                            runCatching {
                                loadVersions.load(
                                    field.brand.value!!.value,
                                    field.model.value!!.value,
                                ).await().map { version ->
                                    FilterValue(version, version)
                                }
                            }.getOrNull() ?: listOf()
                        }
                        // The chosen version is carried over as is; only the option list is
                        // replaced.
                        field.copy(
                            version = PickerField(
                                id = "version",
                                items = items,
                                value = field.version.value,
                            ),
                        )
                    } else field
                }
                // Same re-read as the model refresh, so concurrent edits are kept; vehicles changed
                // meanwhile are not overwritten, as their own versions load next.
                val current = stateFlow.value
                if (current is FormState.SearchForm && current.vehicles.vehiclesField == newFields) {
                    updateForm(current.copy(vehicles = VehiclesField(updatedFields)))
                }
            }
        }

        // Update the result count after every change of the form
        viewModelScope.launch {
            // This collector has no distinctUntilChanged, so it runs for each form state the flow
            // emits; collection is sequential, so a slow search delays the next one.
            stateFlow.filterIsInstance<FormState.SearchForm>().collect {
                val result = withContext(Dispatchers.IO) {
                    runCatching {
                        // Only the first page is requested, since only its total is read.
                        searchAdsInteractor.searchAds(it.toSearchRequest(), 1).await()
                    }.getOrNull()
                }
                // A failed search leaves the previous count in place.
                if (result != null) {
                    val current = stateFlow.value
                    if (current is FormState.SearchForm) {
                        updateForm(current.copy(totalResults = result.total))
                    }
                }
            }
        }
    }

    /**
     * Returns a new list with one more vehicle field, whose brand picker lists every brand and
     * whose model and version pickers start empty; the input list is not changed.
     */
    fun buildFilterItems(fields: List<VehicleField>): List<VehicleField> {
        // blockingGet blocks the calling thread until the config is available.
        val bconf = bconfRepository.getBconf().blockingGet()
        val fieldsList = fields.toMutableList()

        with(bconf) {
            with(fieldsList) {
                val brands = brands().toFilterItems(emptyList())
                val brand = PickerField("brand", brands)
                val model = PickerField<FilterValue>("model")
                val version = PickerField<FilterValue>("version")
                val newField = VehicleField(brand, model, version)
                add(newField)
            }
        }

        return fieldsList.toList()
    }

    /**
     * Only reports analytics; the form state is not touched here.
     */
    fun onFilterChanged(key: FilterKind, value: String) {
        filterTracker.dispatcher.dispatch(FilterAddedEvent(key, value, fromHome))
    }

    /**
     * The number of ads the given form finds; null when the search fails.
     */
    suspend fun preliminarSearch(filter: FormState.SearchForm): Int? = PreliminarSearchCoroutine(this, filter)(viewModelScope)

    /**
     * Saves the form's search under [title] and makes it the current one; the screen then closes.
     */
    fun applyFilters(title: String) {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch { FiltersConfirmedAction(this@SearchFormViewModel, title)() }
    }

    /**
     * Removes the filters of a tapped chip from the form.
     */
    fun onTagDeleted(chip: ActiveFilterChip) {
        filterTracker.dispatcher.dispatch(FiltersTagsDeletedEvent(chip))
        // The event is sent even while the form is loading, but the removal only applies to a
        // loaded form.
        val current = stateFlow.value
        if (current is FormState.SearchForm) {
            updateForm(chip.onDelete(current) as FormState.SearchForm)
        }
    }

    /**
     * The loop sets the value without looking at it, so the last caller wins; callers read the
     * current state just before calling so that their copy carries recent edits.
     */
    fun updateForm(updatedState: FormState.SearchForm) {
        val mutableStateFlow = stateFlow
        while (true) {
            val value = mutableStateFlow.value
            if (mutableStateFlow.compareAndSet(value, updatedState)) break
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Sent on every start of the observed owner, so returning to the screen reports it again.
        filterTracker.dispatcher.dispatch(FilterScreenEvents.Started)
    }
}
