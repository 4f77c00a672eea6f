package filterfields

import app.form.model.AdSearch
import app.form.model.FilterEntry
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import filtercatalog.FilterMap
import formfield.ChoiceOption
import formfield.FieldOption
import searchform.SearchFormState

// The fields of the bikes search form (the older form's view model), and how they are filled.

/** A field with one option chosen out of [options]. */
data class SelectField(val key: String, val options: List<FieldOption> = emptyList(), val selected: FieldOption? = null)

/** A field with any number of options chosen. */
data class MultiSelectField(val key: String, val options: List<FieldOption> = emptyList(), val selected: List<FieldOption>? = null)

/** Chips with one chosen. */
data class ChoiceField(val key: String, val options: List<ChoiceOption> = emptyList(), val selected: ChoiceOption? = null)

/** Chips with any number chosen. */
data class MultiChoiceField(val options: List<ChoiceOption> = emptyList(), val selected: List<ChoiceOption>? = null)

/** The make, model and version of one vehicle of the search. */
data class VehicleFields(val brand: SelectField, val model: SelectField, val version: SelectField)

data class VehiclesField(val items: List<VehicleFields>)

fun toOptions(map: FilterMap): List<FieldOption> = map.map { (value, label) -> FieldOption(label, value) }

fun toSelectableOptions(map: FilterMap, selected: List<String>?): List<FieldOption> =
    map.map { (value, label) -> FieldOption(label, value, selected.orEmpty().contains(value)) }

fun toChoiceOptions(map: FilterMap): List<ChoiceOption> = map.map { (value, label) -> ChoiceOption(label, value) }

fun toYearOptions(years: IntProgression): List<FieldOption> = years.map { FieldOption(it.toString(), it.toString()) }

fun findOption(value: String?, options: List<FieldOption>): FieldOption? = options.firstOrNull { it.value == value }

fun findOptions(options: List<FieldOption>, values: List<String>?): List<FieldOption>? = values?.let { options.filter { it.value in values } }

fun findChoice(value: String?, options: List<ChoiceOption>): ChoiceOption? = options.firstOrNull { it.value == value }

/** A range's end as a field value; an open end (0) is none. */
fun toFilterValue(value: Int): String? = value.takeIf { it != 0 }?.toString()

/** The search the form stands for. */
fun toSearchParams(state: SearchFormState): AdSearch = AdSearch(
    filter = SearchFilter(
        entries = state.vehicles.items.filter { it.brand.selected != null }.map {
            FilterEntry(it.brand.selected!!.value, it.model.selected?.value ?: "0", it.version.selected?.value.orEmpty())
        },
        price = range(state.priceFrom, state.priceTo),
        year = range(state.yearFrom, state.yearTo),
        km = range(state.kmFrom, state.kmTo),
        cylinders = range(state.ccFrom, state.ccTo),
        power = range(state.powerFrom, state.powerTo),
        provinces = state.provinces.selected.orEmpty().map { it.value },
        fuelType = state.fuel.selected?.value ?: "0",
        bodyTypes = state.bodyType.selected.orEmpty().map { it.value },
        colors = state.color.selected.orEmpty().map { it.value },
        offerTypes = state.offerTypes.selected.orEmpty().map { it.value },
        financed = state.financing.selected?.value,
        sellerType = state.sellerType.selected?.value ?: "0",
        warranty = state.hasWarranty,
        hasPhoto = state.hasPhotos,
        certified = state.isCertified,
        vatDeductible = state.vatDeductible,
    ),
    vehicleType = state.vehicleType,
)

private fun range(from: SelectField, to: SelectField) =
    RangeFilter(from.selected?.value?.toIntOrNull() ?: 0, to.selected?.value?.toIntOrNull() ?: 0)
