package coches.net.filter

import bconf.BconfRepository
import app.filter.state.BadgeConfig
import app.filter.ui3.SearchParams
import fields.SelectField
import fields.VehicleSelection
import app.adlist.model.SearchFilterHistory
import java.time.LocalDate
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import app.filter.actions.NumericOptionsMapper
import options.OptionItem
import options.SelectValue
import app.form.model.AdSearch
import app.form.model.FilterEntry
import app.form.model.VehicleType
import searches.LastSearchMapper
import model.SellerType
import app.filter.compose.PowerHpFilterState
import tracking.AdTracker
import currentsearch.CurrentSearchUseCase

class SearchFilterBuilder(
    @JvmField val bconfRepository: BconfRepository,
    @JvmField val searchRepository: AdTracker,
    @JvmField val getCurrentSearchUseCase: CurrentSearchUseCase,
) {

    suspend fun build(): FormState.SearchForm {
        // A failing or empty current-search stream completes instead of throwing, so the form then
        // falls back to the defaults. Only the first emitted search is used.
        val currentSearch: AdSearch? = getCurrentSearchUseCase.execute()
            .doOnError { }
            .onErrorComplete()
            .firstElement()
            .awaitSingleOrNull()
        // Unlike the search and history lookups, a failure here is not caught, so build() throws
        // and no form is returned.
        val bconf: BadgeConfig = bconfRepository.getBconf().await()
        val searchVehicleType = currentSearch?.vehicleType
        // The history lookup needs the vehicle type for LastSearchMapper. With no current search,
        // or no type on it, historyName stays null. Errors and empty results from the history
        // source also give null.
        val history: SearchFilterHistory? = if (searchVehicleType != null) {
            searchRepository.getSearchHistory()
                .map(LastSearchMapper(searchVehicleType))
                .doOnError { }
                .onErrorComplete()
                .firstElement()
                .awaitSingleOrNull()
        } else {
            null
        }

        val defaults = FormState.SearchForm.DEFAULT
        // The date is read once, so both year lists end at the same year.
        val date = LocalDate.now()

        // Without any stored make/model entry, one empty entry is shown.
        val entries = (if (currentSearch?.filter?.entries.isNullOrEmpty()) {
            listOf(FilterEntry())
        } else {
            currentSearch?.filter?.entries
        }) ?: listOf(FilterEntry())

        // Each range contributes its start to the "from" field and its end to the "to" field. A
        // missing range leaves both values null.
        val priceFromValue = currentSearch?.filter?.price?.let { SearchParams.formatValue(it.start()) }
        val priceToValue = currentSearch?.filter?.price?.let { SearchParams.formatValue(it.end()) }
        val yearFromValue = currentSearch?.filter?.year?.let { SearchParams.formatValue(it.start()) }
        val yearToValue = currentSearch?.filter?.year?.let { SearchParams.formatValue(it.end()) }
        val kmFromValue = currentSearch?.filter?.kilometers?.let { SearchParams.formatValue(it.start()) }
        val kmToValue = currentSearch?.filter?.kilometers?.let { SearchParams.formatValue(it.end()) }
        val displacementFromValue = currentSearch?.filter?.displacement?.let { SearchParams.formatValue(it.start()) }
        val displacementToValue = currentSearch?.filter?.displacement?.let { SearchParams.formatValue(it.end()) }
        val provinces = currentSearch?.filter?.provinces
        // A blank value or "0" counts as no fuel type selected.
        val fuelType = currentSearch?.filter?.fuelType?.takeUnless { it.isBlank() || it == "0" }
        val bodyTypes = currentSearch?.filter?.bodyTypes
        val offerTypes = currentSearch?.filter?.offerTypes
        val financed = currentSearch?.filter?.financed
        // Same rule as fuelType: blank or "0" means no seller type, so fromValue is never called
        // with them.
        val sellerTypeValue = currentSearch?.filter?.sellerType?.takeUnless { it.isBlank() || it == "0" }
        val powerFromValue = currentSearch?.filter?.power?.let { SearchParams.formatValue(it.start()) }
        val powerToValue = currentSearch?.filter?.power?.let { SearchParams.formatValue(it.end()) }
        val historyName = history?.name

        // Each stored entry gets its own brand and model lists. The model list depends on that
        // entry's brand, so two entries with different brands show different models.
        val vehicles = defaults.vehicles.copy(entries.map { entry ->
            val brandOptions = SearchParams.buildOptions(bconf.brands(), emptyList())
            val brand = SelectField(SearchParams.findSelected(entry.brand, brandOptions), "brand", brandOptions)
            val modelOptions = SearchParams.buildOptions(bconf.models(entry.brand), emptyList())
            val model = SelectField(SearchParams.findSelected(entry.model, modelOptions), "model", modelOptions)
            // Version has no option list. The stored version string is used as both parts of the
            // selected value.
            val version = SelectField(key = "version", selected = SelectValue(entry.version, entry.version))
            VehicleSelection(brand, model, version)
        })

        val priceFromOptions = SearchParams.buildOptions(bconf.values("prices3000"), emptyList())
        val priceFrom = defaults.priceFrom.copy(
            options = priceFromOptions,
            selected = SearchParams.findSelected(priceFromValue.toString(), priceFromOptions),
        )
        val priceToOptions = SearchParams.buildOptions(bconf.values("prices3000"), emptyList())
        val priceTo = defaults.priceFrom.copy(
            options = priceToOptions,
            selected = SearchParams.findSelected(priceToValue.toString(), priceToOptions),
        )

        // Years go from 1970 to the current year, ascending for "from" and descending for "to".
        val yearFromOptions = NumericOptionsMapper.toOptions(1970..date.year)
        val yearFrom = defaults.yearFrom.copy(
            options = yearFromOptions,
            selected = SearchParams.findSelected(yearFromValue, yearFromOptions),
        )
        val yearToOptions = NumericOptionsMapper.toOptions(date.year downTo 1970)
        val yearTo = defaults.yearTo.copy(
            options = yearToOptions,
            selected = SearchParams.findSelected(yearToValue, yearToOptions),
        )

        val kmFromOptions = SearchParams.buildOptions(bconf.values("kms3000"), emptyList())
        val kmFrom = defaults.kmFrom.copy(
            options = kmFromOptions,
            selected = SearchParams.findSelected(kmFromValue, kmFromOptions),
        )
        val kmToOptions = SearchParams.buildOptions(bconf.values("kms3000"), emptyList())
        val kmTo = defaults.kmTo.copy(
            options = kmToOptions,
            selected = SearchParams.findSelected(kmToValue, kmToOptions),
        )

        val displacementFromOptions = SearchParams.buildOptions(bconf.values("litres3000"), emptyList())
        val displacementFrom = defaults.displacementFrom.copy(
            options = displacementFromOptions,
            selected = SearchParams.findSelected(displacementFromValue, displacementFromOptions),
        )
        val displacementToOptions = SearchParams.buildOptions(bconf.values("litres3000"), emptyList())
        val displacementTo = defaults.displacementTo.copy(
            options = displacementToOptions,
            selected = SearchParams.findSelected(displacementToValue, displacementToOptions),
        )

        // The stored provinces are passed when building the options and again when picking every
        // selected one. Body types follow the same pattern.
        val provinceOptions = SearchParams.buildOptions(bconf.values("provinces"), provinces)
        val provincesField = defaults.provinces.copy(
            options = provinceOptions,
            selected = SearchParams.findAllSelected(provinceOptions, provinces),
        )

        val fuelOptions = SearchParams.buildOptions(bconf.values("fuel_type"), emptyList())
        val fuel = defaults.fuelType.copy(
            options = fuelOptions,
            selected = SearchParams.findSelected(fuelType, fuelOptions),
        )

        // Power options come from the defaults, not from the config. Only the selected values are
        // restored from the search.
        val powerLower = defaults.power.lower
        val powerUpper = defaults.power.upper
        val power = PowerHpFilterState(
            powerLower.copy(selected = SearchParams.findSelected(powerFromValue, powerLower.options)),
            powerUpper.copy(selected = SearchParams.findSelected(powerToValue, powerUpper.options)),
        )

        val bodyTypeOptions = SearchParams.buildOptions(bconf.values("bodytype"), bodyTypes)
        val bodyTypesField = defaults.bodyTypes.copy(
            options = bodyTypeOptions,
            selected = SearchParams.findAllSelected(bodyTypeOptions, bodyTypes),
        )

        // Each config entry's key becomes the option id and its value the label. Stored offer
        // types are matched against these ids, so a stored id missing from the config is dropped.
        val offerTypeOptions = bconf.values("offerTypeRevised").entries.map { entry ->
            OptionItem(entry.value, entry.key)
        }
        // An empty stored list gives null rather than an empty selection.
        val selectedOfferTypes = if (!offerTypes.isNullOrEmpty()) {
            offerTypeOptions.filter { offerTypes.contains(it.id) }
        } else {
            null
        }
        val offerTypesField = defaults.offerTypes.copy(options = offerTypeOptions, selected = selectedOfferTypes)

        val financingOptions = listOf(OptionItem("Financiado", "1"))
        // There is only one option, with id "1". Any other stored value leaves financing
        // unselected.
        val selectedFinancing = if (financed != null) {
            financingOptions.firstOrNull { it.id == financed }
        } else {
            null
        }
        val financingField = defaults.financing.copy(options = financingOptions, selected = selectedFinancing)

        val sellerType = if (sellerTypeValue != null) SellerType.fromValue(sellerTypeValue) else null
        // Flags missing from the search are treated as false.
        val professional = currentSearch?.filter?.professional ?: false
        val seller = defaults.seller.copy(sellerType, professional)

        val vatDeductible = currentSearch?.filter?.vatDeductible ?: false
        val certified = currentSearch?.filter?.certified ?: false
        val warranty = currentSearch?.filter?.warranty ?: false
        val vehicleType = VehicleType.BIKES
        val ecoLabel = currentSearch?.filter?.ecoLabel ?: false

        return defaults.copy(
            vehicles = vehicles,
            offerTypes = offerTypesField,
            financing = financingField,
            seller = seller,
            priceFrom = priceFrom,
            priceTo = priceTo,
            provinces = provincesField,
            fuelType = fuel,
            power = power,
            bodyTypes = bodyTypesField,
            warranty = warranty,
            certified = certified,
            vatDeductible = vatDeductible,
            yearFrom = yearFrom,
            yearTo = yearTo,
            kmFrom = kmFrom,
            kmTo = kmTo,
            displacementFrom = displacementFrom,
            displacementTo = displacementTo,
            historyName = historyName,
            vehicleType = vehicleType,
            ecoLabel = ecoLabel,
        )
    }
}
