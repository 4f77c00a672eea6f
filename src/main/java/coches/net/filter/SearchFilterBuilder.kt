/*
 * Builds the search form's initial state by laying the user's current search over the form's
 * default state. Choices are checked against option lists from the badge configuration (bconf),
 * and one recent-history title is attached. The current search and the history are each read as
 * one value from reactive streams, with failures turned into null. The bconf load is awaited with
 * no error handling. Every field of the form is then derived from these three inputs and copied
 * into the default form.
 */
package coches.net.filter

import bconf.BconfRepository
import app.filter.state.BadgeConfig
import app.filter.ui3.SearchParams
import app.filter.ui3.PickerField
import app.filter.ui3.VehicleField
import app.filter.compose.SellerFilterState
import app.adlist.model.SearchFilterHistory
import java.time.LocalDate
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import app.filter.actions.NumericOptionsMapper
import app.account.compose.FilterValue
import app.account.compose.SegmentModel
import app.form.model.AdSearch
import app.form.model.FilterEntry
import app.form.model.VehicleType
import searchhistory.LastSearchMapper
import model.SellerType
import app.filter.compose.PowerHpFilterState
import searchhistory.SearchRepository
import currentsearch.GetCurrentSearchUseCase

class SearchFilterBuilder(
    @JvmField val bconfRepository: BconfRepository,
    @JvmField val searchRepository: SearchRepository,
    @JvmField val getCurrentSearchUseCase: GetCurrentSearchUseCase,
) {

    /**
     * Suspends on up to three sources in order: current search, bconf, then history, which is read
     * only when the current search has a vehicle type.
     */
    suspend fun build(): FormState.SearchForm {
        // Only the first emission is used; an error or an empty stream gives null, and every field
        // then falls back to its default.
        val currentSearch: AdSearch? = getCurrentSearchUseCase()
            .doOnError { }
            .onErrorComplete()
            .firstElement()
            .awaitSingleOrNull()
        // A failure here is not caught in this method and reaches the caller of build.
        val bconf: BadgeConfig = bconfRepository.getBconf().await()
        val searchVehicleType = currentSearch?.vehicleType
        // History is filtered for the current vehicle type by LastSearchMapper; of the mapped list
        // only the first item is kept, and errors give null.
        val history: SearchFilterHistory? = if (searchVehicleType != null) {
            searchRepository.getSearchHistory()
                .map(LastSearchMapper(searchVehicleType))
                .doOnError { }
                .onErrorComplete()
                .firstElement()
                .awaitSingleOrNull()?.firstOrNull()
        } else {
            null
        }

        val defaults = FormState.SearchForm.DEFAULT
        val date = LocalDate.now()

        // Without any stored make/model entry, one empty entry is shown.
        val entries = (if (currentSearch?.filter?.entries.isNullOrEmpty()) {
            listOf(FilterEntry())
        } else {
            // The elvis fallback below also gives one empty entry when the filter itself is null.
            currentSearch?.filter?.entries
        }) ?: listOf(FilterEntry())

        // Each range bound is formatted separately, so a stored range gives both bounds, and a
        // missing range leaves both values null.
        val priceFromValue = currentSearch?.filter?.price?.let { SearchParams.formatValue(it.min) }
        val priceToValue = currentSearch?.filter?.price?.let { SearchParams.formatValue(it.max) }
        val yearFromValue = currentSearch?.filter?.year?.let { SearchParams.formatValue(it.min) }
        val yearToValue = currentSearch?.filter?.year?.let { SearchParams.formatValue(it.max) }
        val kmFromValue = currentSearch?.filter?.km?.let { SearchParams.formatValue(it.min) }
        val kmToValue = currentSearch?.filter?.km?.let { SearchParams.formatValue(it.max) }
        val displacementFromValue = currentSearch?.filter?.cylinders?.let { SearchParams.formatValue(it.min) }
        val displacementToValue = currentSearch?.filter?.cylinders?.let { SearchParams.formatValue(it.max) }
        val provinces = currentSearch?.filter?.provinces
        // A blank value or "0" counts as no fuel selection; seller type below follows the same
        // rule.
        val fuelType = currentSearch?.filter?.fuelType?.takeUnless { it.isBlank() || it == "0" }
        val bodyTypes = currentSearch?.filter?.bodyTypes
        val offerTypes = currentSearch?.filter?.offerTypes
        val financed = currentSearch?.filter?.financed
        val sellerTypeValue = currentSearch?.filter?.sellerType?.takeUnless { it.isBlank() || it == "0" }
        val powerFromValue = currentSearch?.filter?.power?.let { SearchParams.formatValue(it.min) }
        val powerToValue = currentSearch?.filter?.power?.let { SearchParams.formatValue(it.max) }
        val historyName = history?.title

        // Each stored entry becomes one vehicle row, so two stored make/model pairs give two rows.
        // Model options depend on that row's brand, while brand options are the full bconf list
        // for every row.
        val vehicles = defaults.vehicles.copy(entries.map { entry ->
            val brandOptions = SearchParams.buildOptions(bconf.brands(), emptyList())
            val brand = PickerField("brand", brandOptions, SearchParams.findSelected(entry.brand, brandOptions))
            val modelOptions = SearchParams.buildOptions(bconf.models(entry.brand), emptyList())
            val model = PickerField("model", modelOptions, SearchParams.findSelected(entry.model, modelOptions))
            // Version has no option list; the stored modelVersion is used as both parts of its
            // value.
            val version = PickerField("version", value = FilterValue(entry.modelVersion, entry.modelVersion))
            VehicleField(brand, model, version)
        })

        // From and to pickers get separate option lists built from the same bconf map; the km and
        // displacement pairs below work the same way.
        val priceFromOptions = SearchParams.buildOptions(bconf.map("prices3000"), emptyList())
        val priceFrom = defaults.priceFrom.copy(
            items = priceFromOptions,
            value = SearchParams.findSelected(priceFromValue.toString(), priceFromOptions),
        )
        val priceToOptions = SearchParams.buildOptions(bconf.map("prices3000"), emptyList())
        val priceTo = defaults.priceTo.copy(
            items = priceToOptions,
            value = SearchParams.findSelected(priceToValue.toString(), priceToOptions),
        )

        // Years go from 1970 to the current year, ascending for "from" and descending for "to".
        val yearFromOptions = NumericOptionsMapper.toOptions(1970..date.year)
        // Options depend on the device's current year, read when build runs, so the newest year in
        // both lists changes at the turn of the year.
        val yearFrom = defaults.yearFrom.copy(
            items = yearFromOptions,
            value = SearchParams.findSelected(yearFromValue, yearFromOptions),
        )
        val yearToOptions = NumericOptionsMapper.toOptions(date.year downTo 1970)
        val yearTo = defaults.yearTo.copy(
            items = yearToOptions,
            value = SearchParams.findSelected(yearToValue, yearToOptions),
        )

        val kmFromOptions = SearchParams.buildOptions(bconf.map("kms3000"), emptyList())
        val kmFrom = defaults.kmFrom.copy(
            items = kmFromOptions,
            value = SearchParams.findSelected(kmFromValue, kmFromOptions),
        )
        val kmToOptions = SearchParams.buildOptions(bconf.map("kms3000"), emptyList())
        val kmTo = defaults.kmTo.copy(
            items = kmToOptions,
            value = SearchParams.findSelected(kmToValue, kmToOptions),
        )

        val displacementFromOptions = SearchParams.buildOptions(bconf.map("litres3000"), emptyList())
        val displacementFrom = defaults.ccFrom.copy(
            items = displacementFromOptions,
            value = SearchParams.findSelected(displacementFromValue, displacementFromOptions),
        )
        val displacementToOptions = SearchParams.buildOptions(bconf.map("litres3000"), emptyList())
        val displacementTo = defaults.ccTo.copy(
            items = displacementToOptions,
            value = SearchParams.findSelected(displacementToValue, displacementToOptions),
        )

        // Unlike the single-choice pickers, the stored provinces are also passed to buildOptions,
        // and the selection may hold several values.
        val provinceOptions = SearchParams.buildOptions(bconf.map("provinces"), provinces)
        val provincesField = defaults.provinces.copy(
            items = provinceOptions,
            value = SearchParams.findAllSelected(provinceOptions, provinces),
        )

        val fuelOptions = SearchParams.buildOptions(bconf.map("fuel_type"), emptyList())
        val fuel = defaults.fuel.copy(
            items = fuelOptions,
            value = SearchParams.findSelected(fuelType, fuelOptions),
        )

        // Power choices come from the default option lists rather than bconf; only the selected
        // values are restored.
        val powerLower = defaults.powerHP.from
        val powerUpper = defaults.powerHP.to
        val power = PowerHpFilterState(
            powerLower.copy(value = SearchParams.findSelected(powerFromValue, powerLower.items)),
            powerUpper.copy(value = SearchParams.findSelected(powerToValue, powerUpper.items)),
        )

        val bodyTypeOptions = SearchParams.buildOptions(bconf.map("bodytype"), bodyTypes)
        val bodyTypesField = defaults.bodyType.copy(
            items = bodyTypeOptions,
            value = SearchParams.findAllSelected(bodyTypeOptions, bodyTypes),
        )

        // Each bconf map entry becomes one segment, and its key is the id that stored offer types
        // are matched against.
        val offerTypeOptions = bconf.map("offerTypeRevised").entries.map { entry ->
            SegmentModel(entry.value, entry.key)
        }
        // Selected segments keep the order of the bconf map, not the stored order; a null or empty
        // stored list gives no selection.
        val selectedOfferTypes = if (!offerTypes.isNullOrEmpty()) {
            offerTypeOptions.filter { offerTypes.contains(it.id) }
        } else {
            null
        }
        val offerTypesField = defaults.vehicleState.copy(items = offerTypeOptions, value = selectedOfferTypes)

        // There is a single financing segment, with id "1"; any other stored value yields no
        // selection.
        val financingOptions = listOf(SegmentModel("Financiado", "1"))
        val selectedFinancing = if (financed != null) {
            financingOptions.firstOrNull { it.id == financed }
        } else {
            null
        }
        val financingField = defaults.paymentType.copy(items = financingOptions, value = selectedFinancing)

        // With no usable stored seller type, sellerType is null; onlyGoodRatings is always taken
        // from the defaults, not the search.
        val sellerType = if (sellerTypeValue != null) SellerType.fromValue(sellerTypeValue) else null
        val seller = SellerFilterState(sellerType, defaults.seller.onlyGoodRatings)

        // Absent flags read as false rather than keeping the default form's values.
        val certified = currentSearch?.filter?.certified ?: false
        val warranty = currentSearch?.filter?.warranty ?: false
        // Without a current search or its vehicle type, the default section is used.
        val vehicleType = searchVehicleType ?: defaults.section
        val hasPhoto = currentSearch?.filter?.hasPhoto ?: false
        val onlyPeninsula = currentSearch?.filter?.onlyPeninsula ?: false

        // Form fields not named here keep their default values. The history title goes into the
        // currentSearch field, so it is null whenever the history was skipped or came back empty.
        return defaults.copy(
            vehicles = vehicles,
            vehicleState = offerTypesField,
            paymentType = financingField,
            seller = seller,
            priceFrom = priceFrom,
            priceTo = priceTo,
            provinces = provincesField,
            fuel = fuel,
            powerHP = power,
            bodyType = bodyTypesField,
            warranty = warranty,
            certified = certified,
            hasPhoto = hasPhoto,
            yearFrom = yearFrom,
            yearTo = yearTo,
            kmFrom = kmFrom,
            kmTo = kmTo,
            ccFrom = displacementFrom,
            ccTo = displacementTo,
            currentSearch = historyName,
            section = vehicleType,
            onlyPeninsula = onlyPeninsula,
        )
    }
}
