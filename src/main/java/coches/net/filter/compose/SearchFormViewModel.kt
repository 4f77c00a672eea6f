/*
 * Builds and maintains the state of a bike search form, exposed as a StateFlow that the screen
 * reads and replaces as a whole through updateState. On creation it loads the remote bconf
 * configuration once and fills every field's options and selection from the current search, taking
 * only the title from the first history entry whose vehicle type id is 3000. Three long-running
 * collectors then watch the state: one rebuilds model options when the vehicle rows change, one
 * loads versions for rows with a brand and a model, and one re-runs the search to refresh the
 * result count. Analytics events go out through filterTraker, including one on each lifecycle
 * start.
 */
package coches.net.filter.compose

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.DispatcherHolder as FilterTracker
import app.analytics.events2.FilterAddedEvent as FilterChangedEvent
import app.analytics.events2.FilterScreenEvents
import bconf.BconfRepository
import currentsearch.GetCurrentSearchUseCase
import filterfields.ChoiceField
import filterfields.MultiChoiceField
import filterfields.MultiSelectField
import filterfields.SelectField
import filterfields.VehicleFields
import filterfields.VehiclesField
import filterfields.findChoice
import filterfields.findOption
import filterfields.findOptions
import filterfields.toChoiceOptions
import filterfields.toFilterValue
import filterfields.toOptions
import filterfields.toSearchParams
import filterfields.toSelectableOptions
import filterfields.toYearOptions
import filters.SetFiltersUseCase
import formfield.ChoiceOption
import formfield.FieldOption
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.withContext
import app.onboarding.OnBoardingRepository
import search.LoadVersions
import app.adlist.AdSearchRepository as SearchAdsInteractor
import app.filter.actions.FilterKind as FilterKey
import searchform.SearchFormState
import searchhistory.SearchRepository
import app.form.model.FilterEntry as VehicleFilter
import app.form.model.VehicleType
import timber.log.Timber

class SearchFormViewModel(
    private val bconfRepository: BconfRepository,
    private val loadVersions: LoadVersions,
    private val searchAdsInteractor: SearchAdsInteractor,
    private val getCurrentSearchUseCase: GetCurrentSearchUseCase,
    private val onBoardingRepository: OnBoardingRepository,
    private val filterTraker: FilterTracker,
    private val searchRepository: SearchRepository,
    private val setFiltersUseCase: SetFiltersUseCase
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Initial form with named but empty fields and the vehicle type fixed to BIKES. Options and
     * selections stay empty until the first init coroutine has loaded bconf and the current
     * search.
     */
    private val _state = MutableStateFlow(
        SearchFormState(
            vehicles = VehiclesField(
                listOf(VehicleFields(SelectField("brand"), SelectField("model"), SelectField("version")))
            ),
            offerTypes = MultiChoiceField(),
            financing = ChoiceField("trasmission"),
            sellerType = ChoiceField("sellerType"),
            priceFrom = SelectField("priceFrom"),
            priceTo = SelectField("priceTo"),
            provinces = MultiSelectField("provinces"),
            fuel = SelectField("fuel"),
            bodyType = MultiSelectField("bodyType"),
            color = MultiSelectField("color"),
            yearFrom = SelectField("yearFrom"),
            yearTo = SelectField("yearTo"),
            kmFrom = SelectField("kmFrom"),
            kmTo = SelectField("kmTo"),
            ccFrom = SelectField("ccFrom"),
            ccTo = SelectField("ccTo"),
            powerFrom = SelectField("powerHpFrom"),
            powerTo = SelectField("powerHPTo"),
            vehicleType = VehicleType.BIKES
        )
    )
    val state: StateFlow<SearchFormState> = _state.asStateFlow()

    private val _events = Channel<FilterKey>()
    /**
     * receiveAsFlow hands each key to only one collector. The channel has no buffer, so a send
     * waits until a collector receives it.
     */
    val events = _events.receiveAsFlow()

    init {
        // Fill the form from the current search and the latest bikes search in the history
        viewModelScope.launch {
            // Every later step needs bconf, so the state is filled only after this suspending load
            // completes.
            val bconf = bconfRepository.getBconf().await()
            // Only the first emission is used. Errors are logged and then completed away, so a
            // failed load gives null and the form keeps its default selections.
            val currentSearch = getCurrentSearchUseCase()
                .doOnError { Timber.e(it, "Error loading current search") }
                .firstElement()
                .onErrorComplete()
                .awaitSingleOrNull()
            val vehicleType = VehicleType.BIKES
            // Keeps only entries whose vehicle type id is 3000. A failure is logged and treated as
            // no history, like the current search above.
            val history = searchRepository.getSearchHistory()
                .map { items -> items.filter { it.search.vehicleType?.id == 3000 } }
                .doOnError { Timber.e(it, "Error loading filter history") }
                .firstElement()
                .onErrorComplete()
                .awaitSingleOrNull()
            // Null when the history failed or no entry matched. Only its title is used below.
            val lastHistoryItem = history?.firstOrNull()
            val today = LocalDate.now()
            // The form always has at least one vehicle row: an absent or empty entry list becomes
            // a single empty VehicleFilter, and the elvis operator keeps the result non-null for
            // the type checker.
            val vehicleFilters = (
                if (currentSearch?.filter?.entries.isNullOrEmpty()) {
                    listOf(VehicleFilter())
                } else {
                    currentSearch?.filter?.entries
                }
            ) ?: listOf(VehicleFilter())
            // Each range bound becomes a filter value through toFilterValue and stays null when
            // the current search has no such range.
            val priceFromValue = currentSearch?.filter?.price?.let { toFilterValue(it.min) }
            val priceToValue = currentSearch?.filter?.price?.let { toFilterValue(it.max) }
            val yearFromValue = currentSearch?.filter?.year?.let { toFilterValue(it.min) }
            val yearToValue = currentSearch?.filter?.year?.let { toFilterValue(it.max) }
            val kmFromValue = currentSearch?.filter?.km?.let { toFilterValue(it.min) }
            val kmToValue = currentSearch?.filter?.km?.let { toFilterValue(it.max) }
            val ccFromValue = currentSearch?.filter?.cylinders?.let { toFilterValue(it.min) }
            val ccToValue = currentSearch?.filter?.cylinders?.let { toFilterValue(it.max) }
            val provincesValue = currentSearch?.filter?.provinces
            // A blank fuel type or "0" means no fuel filter
            val fuelTypeValue = currentSearch?.filter?.fuelType?.takeUnless { it.isBlank() || it == "0" }
            val bodyTypesValue = currentSearch?.filter?.bodyTypes
            val offerTypesValue = currentSearch?.filter?.offerTypes
            val financedValue = currentSearch?.filter?.financed
            // A seller type that is blank or "0" also counts as no filter.
            val sellerTypeValue = currentSearch?.filter?.sellerType?.takeUnless { it.isBlank() || it == "0" }

            _state.update { current ->
                val lastSearchTitle = lastHistoryItem?.title
                // Rebuilds one row per vehicle filter, with brand options from bconf and model
                // options for that row's brand. The version field gets only its selected value
                // here; its options come from the version collector further down.
                val vehicles = current.vehicles.copy(
                    items = vehicleFilters.map { vehicle ->
                        val brands = toSelectableOptions(bconf.brands(), emptyList())
                        val brand = SelectField("brand", brands, findOption(vehicle.brand, brands))
                        val models = toSelectableOptions(bconf.models(vehicle.brand), emptyList())
                        val model = SelectField("model", models, findOption(vehicle.model, models))
                        val version = vehicle.modelVersion
                        VehicleFields(brand, model, SelectField("version", selected = FieldOption(version, version)))
                    }
                )
                // Price from and price to are built from the same bconf map, so both lists offer
                // identical values.
                val priceFromOptions = toOptions(bconf.map("prices3000"))
                val priceFrom = current.priceFrom.copy(
                    options = priceFromOptions,
                    selected = findOption(priceFromValue.toString(), priceFromOptions)
                )
                val priceToOptions = toOptions(bconf.map("prices3000"))
                val priceTo = current.priceTo.copy(
                    options = priceToOptions,
                    selected = findOption(priceToValue.toString(), priceToOptions)
                )
                // Year from counts up from 1970 to the current year and year to counts down from
                // the current year to 1970. Both show the same years in opposite order.
                val yearFromOptions = toYearOptions(1970..today.year)
                val yearFrom = current.yearFrom.copy(
                    options = yearFromOptions,
                    selected = findOption(yearFromValue, yearFromOptions)
                )
                val year = today.year
                val yearToOptions = toYearOptions(year downTo 1970)
                val yearTo = current.yearTo.copy(
                    options = yearToOptions,
                    selected = findOption(yearToValue, yearToOptions)
                )
                val kmFromOptions = toOptions(bconf.map("kms3000"))
                val kmFrom = current.kmFrom.copy(options = kmFromOptions, selected = findOption(kmFromValue, kmFromOptions))
                val kmToOptions = toOptions(bconf.map("kms3000"))
                val kmTo = current.kmTo.copy(options = kmToOptions, selected = findOption(kmToValue, kmToOptions))
                val ccFromOptions = toOptions(bconf.map("litres3000"))
                val ccFrom = current.ccFrom.copy(options = ccFromOptions, selected = findOption(ccFromValue, ccFromOptions))
                val ccToOptions = toOptions(bconf.map("litres3000"))
                val ccTo = current.ccTo.copy(options = ccToOptions, selected = findOption(ccToValue, ccToOptions))
                // The saved provinces go both into building the options and into picking the
                // selected ones, so selection can show on the options themselves as well as in the
                // field.
                val provinceOptions = toSelectableOptions(bconf.map("provinces"), provincesValue)
                val provinces = current.provinces.copy(
                    options = provinceOptions,
                    selected = findOptions(provinceOptions, provincesValue)
                )
                val fuelOptions = toOptions(bconf.map("fuel_type"))
                val fuel = current.fuel.copy(options = fuelOptions, selected = findOption(fuelTypeValue, fuelOptions))
                val bodyTypeOptions = toSelectableOptions(bconf.map("bodytype"), bodyTypesValue)
                val bodyType = current.bodyType.copy(
                    options = bodyTypeOptions,
                    selected = findOptions(bodyTypeOptions, bodyTypesValue)
                )
                val offerTypeOptions = toChoiceOptions(bconf.map("offerTypeRevised"))
                // A missing or empty list leaves the field with no selection rather than an empty
                // one. Otherwise the options are kept in bconf order when their value appears in
                // the saved list.
                val selectedOfferTypes = if (offerTypesValue.isNullOrEmpty()) {
                    null
                } else {
                    offerTypeOptions.filter { offerTypesValue.contains(it.value) }
                }
                val offerTypes = current.offerTypes.copy(options = offerTypeOptions, selected = selectedOfferTypes)
                // Financing has a single fixed option with value "1", and findChoice matches the
                // saved financed value against it.
                val financingOptions = listOf(ChoiceOption("Financiado", "1"))
                val financing = current.financing.copy(
                    options = financingOptions,
                    selected = findChoice(financedValue, financingOptions)
                )
                val sellerTypeOptions = toChoiceOptions(bconf.map("seller_type"))
                val sellerType = current.sellerType.copy(
                    options = sellerTypeOptions,
                    selected = findChoice(sellerTypeValue, sellerTypeOptions)
                )
                // A flag that is absent from the current search counts as false.
                val isCertified = currentSearch?.filter?.certified ?: false
                val hasPhotos = currentSearch?.filter?.hasPhoto ?: false
                val hasWarranty = currentSearch?.filter?.warranty ?: false
                val vatDeductible = currentSearch?.filter?.vatDeductible ?: false
                current.copy(
                    vehicles = vehicles,
                    offerTypes = offerTypes,
                    financing = financing,
                    sellerType = sellerType,
                    priceFrom = priceFrom,
                    priceTo = priceTo,
                    provinces = provinces,
                    fuel = fuel,
                    bodyType = bodyType,
                    hasWarranty = hasWarranty,
                    hasPhotos = hasPhotos,
                    isCertified = isCertified,
                    yearFrom = yearFrom,
                    yearTo = yearTo,
                    kmFrom = kmFrom,
                    kmTo = kmTo,
                    ccFrom = ccFrom,
                    ccTo = ccTo,
                    lastSearchTitle = lastSearchTitle,
                    vehicleType = vehicleType,
                    vatDeductible = vatDeductible
                )
            }
        }
        // Reload the model options of every vehicle whose brand is selected
        viewModelScope.launch {
            // This collector runs only when the vehicle rows change. A row keeps its selected
            // model only if that option is still among the new options for its brand, otherwise
            // the model is cleared. Writing the rows back triggers one more pass, which yields an
            // equal list and so stops at distinctUntilChanged.
            val bconf = bconfRepository.getBconf().await()
            _state.map { it.vehicles.items }.distinctUntilChanged().collect { vehicles ->
                val updatedVehicles = vehicles.map { vehicle ->
                    val selectedBrand = vehicle.brand.selected
                    if (selectedBrand != null) {
                        val models = toSelectableOptions(bconf.models(selectedBrand.value), emptyList())
                        val model = vehicle.model
                        vehicle.copy(
                            model = SelectField("model", models, if (models.contains(model.selected)) model.selected else null)
                        )
                    } else {
                        vehicle
                    }
                }
                _state.update { it.copy(vehicles = VehiclesField(updatedVehicles)) }
            }
        }
        // Load the versions of every vehicle with brand and model selected; failures give no versions
        viewModelScope.launch {
            // Versions are loaded one row after another on the IO dispatcher. A row without both a
            // brand and a model is passed through unchanged.
            _state.map { it.vehicles.items }.distinctUntilChanged().collect { vehicles ->
                val vehiclesUpdated = vehicles.map { vehicle ->
                    if (vehicle.brand.selected != null && vehicle.model.selected != null) {
                        val items = withContext(Dispatchers.IO) {
                            runCatching {
                                loadVersions.load(vehicle.brand.selected.value, vehicle.model.selected.value)
                                    .await()
                                    .map { version -> FieldOption(version, version) }
                            }.getOrDefault(emptyList())
                        }
                        // The previously selected version is kept even when it is not among the
                        // loaded options.
                        vehicle.copy(version = SelectField("version", items, vehicle.version.selected))
                    } else {
                        vehicle
                    }
                }
                // The result is applied only if the rows still equal the snapshot this pass
                // started from. If the user edited the rows during a slow load, the stale result
                // is dropped and the newer rows are kept.
                _state.update { if (it.vehicles.items == vehicles) it.copy(vehicles = VehiclesField(vehiclesUpdated)) else it }
            }
        }
        // Refresh the number of results on every state change
        viewModelScope.launch {
            // StateFlow is conflated, so fast edits may be skipped and only the latest state gets
            // searched. Writing totalResults emits a new state and runs the search once more.
            // StateFlow drops an update equal to its current value, so the cycle ends when the new
            // state equals the old one.
            _state.collect { formState ->
                val result = withContext(Dispatchers.IO) {
                    runCatching {
                        // Requests page 1 only, because just the total of the result is read.
                        searchAdsInteractor.searchAds(toSearchParams(formState), 1).await()
                    }.getOrNull()
                }
                // A failed search leaves the previous count in place.
                if (result != null) {
                    _state.update { it.copy(totalResults = result.total) }
                }
            }
        }
    }

    /**
     * Blocks the calling thread until bconf is available. Returns a new list with an extra empty
     * row that already has the brand options. It does not touch the state, so the caller must pass
     * the list back through updateState.
     */
    fun addVehicle(vehicles: List<VehicleFields>): List<VehicleFields> {
        val bconf = bconfRepository.getBconf().blockingGet()
        val result = vehicles.toMutableList()
        val brands = toSelectableOptions(bconf.brands(), emptyList())
        result.add(VehicleFields(SelectField("brand", brands, null), SelectField("model"), SelectField("version")))
        return result.toList()
    }

    fun trackFilterChange(key: FilterKey, value: String) {
        // The event carries the key and the value, with an empty string as its third argument.
        filterTraker.dispatcher.dispatch(FilterChangedEvent(key, value, ""))
    }

    /**
     * Replaces the whole state. The collectors in init then react to the new vehicle rows and the
     * new form values.
     */
    fun updateState(updatedState: SearchFormState) {
        _state.update { updatedState }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    /**
     * Runs each time the observed lifecycle reaches started, so returning to the screen dispatches
     * the event again. The other callbacks do nothing.
     */
    override fun onStart(owner: LifecycleOwner) {
        filterTraker.dispatcher.dispatch(FilterScreenEvents.Started)
    }
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
