package searchform

import app.form.model.VehicleType
import filterfields.ChoiceField
import filterfields.MultiChoiceField
import filterfields.MultiSelectField
import filterfields.SelectField
import filterfields.VehiclesField

/** The bikes search form (the older form's view model): its fields, and the number of ads it finds. */
data class SearchFormState(
    val vehicles: VehiclesField,
    val offerTypes: MultiChoiceField,
    val financing: ChoiceField,
    val sellerType: ChoiceField,
    val priceFrom: SelectField,
    val priceTo: SelectField,
    val provinces: MultiSelectField,
    val fuel: SelectField,
    val bodyType: MultiSelectField,
    val color: MultiSelectField,
    val yearFrom: SelectField,
    val yearTo: SelectField,
    val kmFrom: SelectField,
    val kmTo: SelectField,
    val ccFrom: SelectField,
    val ccTo: SelectField,
    val powerFrom: SelectField,
    val powerTo: SelectField,
    val vehicleType: VehicleType,
    val hasWarranty: Boolean = false,
    val hasPhotos: Boolean = false,
    val isCertified: Boolean = false,
    val vatDeductible: Boolean = false,
    val lastSearchTitle: String? = null,
    val totalResults: Int = 0,
)
