/*
 * Holds the state of a vehicle search form and turns its current selections into removable filter
 * chips. SearchForm is an immutable data class with one property per filter. buildFilterChips
 * reads those properties in a fixed order and adds an ActiveFilterChip for each active selection.
 * Each chip carries the filter kinds it affects, a group and a delete action. The inline delete
 * lambdas take a SearchForm and return a copy with just that selection cleared, leaving the
 * original untouched. LoadingState is the other case and has no form data at all.
 */
package coches.net.filter

import Am.RangeFormatter
import android.content.Context
import androidx.compose.ui.text.intl.LocaleList
import app.account.compose.FilterValue
import format.PowerFormatter
import app.di5.FilterStateUpdater
import app.filter.actions.FilterNavArgumentBuilder
import app.filter.actions.FilterRowMapper
import app.filter.actions.VehicleFilterUpdater
import app.filter.actions.FilterKind
import app.filter.compose.PowerHpFilterState
import app.filter.compose.SellerFilterState
import app.filter.group.FilterGroup
import app.filter.ui3.ActiveFilterChip
import app.filter.ui3.PickerField
import app.filter.ui3.PickerFieldMultiSelection
import app.filter.ui3.SegmentField
import app.filter.ui3.SegmentFieldMultiselection
import app.filter.ui3.VehicleField
import app.filter.ui3.VehiclesField
import app.form.model.VehicleType
import coches.net.R as AppResources
import model.SellerType

/**
 * Sealed, so a when over FormState only has to handle SearchForm and LoadingState.
 */
sealed interface FormState {

    /**
     * Only the seller, power, boolean flags, result count, search text and peninsula flag have
     * defaults. Every picker, the vehicle list, the segment fields and the section must be passed
     * in, which is why DEFAULT spells them all out. The pickers come in from/to pairs for price,
     * year, km and cc, and each pair becomes at most one chip.
     */
    data class SearchForm(
        val vehicles: VehiclesField,
        val vehicleState: SegmentFieldMultiselection,
        val paymentType: SegmentField,
        val seller: SellerFilterState = SellerFilterState(),
        val priceFrom: PickerField<FilterValue>,
        val priceTo: PickerField<FilterValue>,
        val provinces: PickerFieldMultiSelection,
        val fuel: PickerField<FilterValue>,
        val powerHP: PowerHpFilterState = PowerHpFilterState(),
        val bodyType: PickerFieldMultiSelection,
        val color: PickerFieldMultiSelection,
        val warranty: Boolean = false,
        val certified: Boolean = false,
        val hasPhoto: Boolean = false,
        val yearFrom: PickerField<FilterValue>,
        val yearTo: PickerField<FilterValue>,
        val kmFrom: PickerField<FilterValue>,
        val kmTo: PickerField<FilterValue>,
        val ccFrom: PickerField<FilterValue>,
        val ccTo: PickerField<FilterValue>,
        val totalResults: Int? = null,
        val currentSearch: String? = null,
        val section: VehicleType,
        val onlyPeninsula: Boolean = false
    ) : FormState {
        /**
         * The shared starting form has exactly one vehicle row with empty brand, model and version
         * pickers, and each picker is created from a string key.
         */
        companion object {
            // Empty form for the bikes section
            val DEFAULT = SearchForm(
                vehicles = VehiclesField(
                    listOf(
                        VehicleField(
                            brand = PickerField("brand"),
                            model = PickerField("model"),
                            version = PickerField("version")
                        )
                    )
                ),
                vehicleState = SegmentFieldMultiselection(),
                paymentType = SegmentField(),
                priceFrom = PickerField("priceFrom"),
                priceTo = PickerField("priceTo"),
                provinces = PickerFieldMultiSelection("provinces"),
                fuel = PickerField("fuel"),
                bodyType = PickerFieldMultiSelection("bodyType"),
                color = PickerFieldMultiSelection("color"),
                yearFrom = PickerField("yearFrom"),
                yearTo = PickerField("yearTo"),
                kmFrom = PickerField("kmFrom"),
                kmTo = PickerField("kmTo"),
                ccFrom = PickerField("ccFrom"),
                ccTo = PickerField("ccTo"),
                section = VehicleType.BIKES
            )
        }

        /**
         * Chips appear in the order they are added: vehicles, vehicle state, seller, provinces,
         * fuel, power, body type, color, warranty, peninsula, photo, year, km, cc and price. A
         * null value or a false flag adds nothing. The context is only used to read the two
         * seller-type strings.
         */
        fun buildFilterChips(context: Context): List<ActiveFilterChip> = buildList {

            // Each vehicle row gives at most one chip, and the row's index is handed to its delete
            // action so that removal targets that row when several rows exist.
            vehicles.vehiclesField.forEachIndexed { index, vehicle ->
                // The version only counts when it has visible text
                val labels = listOfNotNull(
                    vehicle.brand.value,
                    vehicle.model.value,
                    vehicle.version.value?.takeIf { !it.label.isNullOrBlank() }
                )
                // A row with no brand, no model and no visible version adds no chip. With brand
                // and model set and a version whose label is blank, only two parts are joined,
                // brand and model separated by one space.
                if (labels.isNotEmpty()) {
                    // Each non-null part is passed through FilterNavArgumentBuilder(0), and the
                    // result is cast to CharSequence, the type joinToString's transform returns.
                    val labelText = labels.joinToString(" ") { FilterNavArgumentBuilder(0).invoke(it) as CharSequence }
                    // Copied into its own val and passed, together with the vehicle, to
                    // VehicleFilterUpdater as the delete action.
                    val vehicleIndex = index
                    add(
                        ActiveFilterChip(
                            text = labelText,
                            affectedFilters = listOf(FilterKind.BRAND, FilterKind.MODEL),
                            category = FilterGroup.BrandModelGroup.instance,
                            onDelete = VehicleFilterUpdater(vehicle, vehicleIndex)

                        )

                    )
                }
            }

            // One chip per selected segment, labelled with the segment's text. Deleting it keeps
            // every other selected segment by filtering out only the matching id.
            vehicleState.value?.forEach { seg ->
                add(
                    ActiveFilterChip(
                        seg.text,
                        listOf(FilterKind.BODY_TYPES),
                        FilterGroup.BodyTypeGroup.instance,
                        { it.copy(vehicleState = it.vehicleState.copy(value = it.vehicleState.value?.filter { item -> item.id != seg.id })) }
                    )
                )
            }

            // Seller type maps to one of two localized strings, and the when covers both enum
            // cases with no else branch. Deleting resets the type to null but carries over
            // onlyGoodRatings, so that setting survives.
            seller.sellerType?.let { type ->
                add(
                    ActiveFilterChip(
                        text = when (type) {
                            SellerType.PROFESIONAL -> context.getString(AppResources.string.profesional_user)
                            SellerType.PARTICULAR -> context.getString(AppResources.string.private_user)
                        },
                        affectedFilters = listOf(FilterKind.SELLER_TYPE),
                        category = FilterGroup.SellerGroup.instance,
                        onDelete = { it.copy(seller = SellerFilterState(null, it.seller.onlyGoodRatings)) }

                    )
                )
            }

            // One chip per selected province. Deleting updates two lists: the matching entry in
            // items is marked unselected and the value list drops it, so the picker options and
            // the selection stay in step. Matching is by value, not by label.
            provinces.value?.forEach { province ->
                add(
                    ActiveFilterChip(
                        province.label, listOf(FilterKind.PROVINCES), FilterGroup.LocationGroup.instance,
                        { it.copy(provinces = it.provinces.copy(items = it.provinces.items.map { p -> if (p.value == province.value) p.copy(selected = false) else p }, value = it.provinces.value?.filter { p -> p.value != province.value })) }
                    )
                )
            }

            // Fuel is a single PickerField, so it gives at most one chip, and deleting just nulls
            // the picker value.
            fuel.value?.let { fuelValue ->
                add(
                    ActiveFilterChip(
                        fuelValue.label,
                        listOf(FilterKind.FUEL_TYPES),
                        FilterGroup.EngineGroup.instance,
                        { it.copy(fuel = it.fuel.copy(value = null)) }
                    )
                )
            }

            // Power values are read as metric horsepower and converted at 0.73549875 kW per cv, so
            // a value of 100 becomes 73.549875 before PowerFormatter formats it. The value must
            // parse as an Int, since toInt throws on other text. A null result from RangeFormatter
            // adds no chip. Deleting builds a fresh PowerHpFilterState from both ends with their
            // values nulled.
            RangeFormatter.format(
                from = powerHP.from,
                to = powerHP.to,
                yearFormatter = { "${it.value} cv (${PowerFormatter.format(it.value.toInt() * 0.73549875)} kW)" }
            )?.let { powerLabel ->
                add(
                    ActiveFilterChip(
                        text = powerLabel,
                        affectedFilters = listOf(FilterKind.POWER_MIN, FilterKind.POWER_MAX),
                        category = FilterGroup.EngineGroup.instance,
                        onDelete = { it.copy(powerHP = PowerHpFilterState(from = it.powerHP.from.copy(value = null), to = it.powerHP.to.copy(value = null))) }
                    )
                )
            }

            // Same two-list removal as provinces: the item is unselected in items and dropped from
            // value, matched by value.
            bodyType.value?.forEach { bodyTypeValue ->
                add(
                    ActiveFilterChip(
                        bodyTypeValue.label,
                        listOf(FilterKind.BODY_TYPES),
                        FilterGroup.BodyTypeGroup.instance,
                        { it.copy(bodyType = it.bodyType.copy(items = it.bodyType.items.map { b -> if (b.value == bodyTypeValue.value) b.copy(selected = false) else b }, value = it.bodyType.value?.filter { b -> b.value != bodyTypeValue.value })) }
                    )
                )
            }

            // Colors follow the same pattern, so a form with three colors selected produces three
            // separate chips that can be removed one at a time.
            color.value?.forEach { colorValue ->
                add(
                    ActiveFilterChip(
                        colorValue.label,
                        listOf(FilterKind.COLORS),
                        FilterGroup.ColorGroup.instance,
                        { it.copy(color = it.color.copy(items = it.color.items.map { c -> if (c.value == colorValue.value) c.copy(selected = false) else c }, value = it.color.value?.filter { c -> c.value != colorValue.value })) }
                    )
                )
            }

            // Each boolean flag adds one fixed Spanish label when true, and deleting sets the flag
            // back to false.
            if (warranty) {
                add(
                    ActiveFilterChip(
                        text = "con Garantía",
                        affectedFilters = listOf(FilterKind.WARRANTY),
                        category = FilterGroup.SellerGroup.instance,
                        onDelete = { it.copy(warranty = false) }
                    )
                )
            }

            // Grouped under location with the provinces, although its delete action only touches
            // this flag.
            if (onlyPeninsula) {
                add(
                    ActiveFilterChip(
                        text = "Solo en Península y Baleares",
                        affectedFilters = listOf(FilterKind.ONLY_PENINSULA),
                        category = FilterGroup.LocationGroup.instance,
                        onDelete = { it.copy(onlyPeninsula = false) }
                    )
                )
            }

            // Uses the seller group, the same as warranty.
            if (hasPhoto) {
                add(
                    ActiveFilterChip(
                        text = "Sólo anuncios con foto",
                        affectedFilters = listOf(FilterKind.HAS_PHOTO),
                        category = FilterGroup.SellerGroup.instance,
                        onDelete = { it.copy(hasPhoto = false) }
                    )
                )
            }

            // Years are shown by their labels as they are, so the range is built from the picker
            // labels rather than the raw values. The delete action is FilterStateUpdater(1).
            val yearFormatter: (FilterValue) -> Any? = { it.label }
            val yearLabel = RangeFormatter.format(yearFrom, yearTo, yearFormatter)

            yearLabel?.let { label ->
                add(
                    ActiveFilterChip(
                        text = label,
                        affectedFilters = listOf(FilterKind.YEAR_MIN, FilterKind.YEAR_MAX),
                        category = FilterGroup.YearGroup.instance,
                        onDelete = FilterStateUpdater(1)
                    )
                )
            }


            // Km values get a km suffix, so a value of 50000 shows as 50000 km inside whatever
            // range text RangeFormatter builds.
            val kmFormatter: (FilterValue) -> Any? = { it.value + " km" }
            RangeFormatter.format(
                from = kmFrom,
                to = kmTo,
                yearFormatter = kmFormatter
            )?.let { label ->
                add(
                    ActiveFilterChip(
                        text = label,
                        affectedFilters = listOf(FilterKind.KM_MIN, FilterKind.KM_MAX),
                        category = FilterGroup.KmsGroup.instance,
                        onDelete = { it.copy(kmFrom = it.kmFrom.copy(value = null), kmTo = it.kmTo.copy(value = null)) }
                    )
                )
            }


            // Cylinder capacity uses the raw value with a CC suffix, for example 125 CC, and
            // deleting clears both ends at once.
            val ccFormatter: (FilterValue) -> Any? = { "${it.value} CC" }
            RangeFormatter.format(
                from = ccFrom,
                to = ccTo,
                yearFormatter = ccFormatter
            )?.let { label ->
                add(
                    ActiveFilterChip(
                        text = label,
                        affectedFilters = listOf(FilterKind.CYLINDER_MIN, FilterKind.CYLINDER_MAX),
                        category = FilterGroup.EngineGroup.instance,
                        onDelete = { it.copy(ccFrom = it.ccFrom.copy(value = null), ccTo = it.ccTo.copy(value = null)) }
                    )
                )
            }
            // Price is formatted with FilterRowMapper(0). A blank range is dropped as well as a
            // null one, so no chip is made that holds only the prefix.
            val priceFormatter = FilterRowMapper(0)
            RangeFormatter.format(
                from = priceFrom,
                to = priceTo,
                yearFormatter = priceFormatter
            )
                ?.takeIf { it.isNotBlank() }?.let { priceText ->
                    val text = "Al contado ${priceText.lowercase(LocaleList.current[0].platformLocale)}"
                    // The range text is lowercased with the first locale of the current Compose
                    // LocaleList and then prefixed with Al contado, so the prefix keeps its
                    // capital letter.
                    add(
                        ActiveFilterChip(
                            text = text,
                            affectedFilters = listOf(FilterKind.PRICE_MIN, FilterKind.PRICE_MAX),
                            category = FilterGroup.PriceGroup.instance,
                            onDelete = { it.copy(priceFrom = it.priceFrom.copy(value = null), priceTo = it.priceTo.copy(value = null)) }
                        )
                    )
                }
        }
    }

    /**
     * Carries no data. As a data object it has a readable toString and is equal only to itself.
     */
    data object LoadingState : FormState
}
