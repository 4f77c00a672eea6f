package coches.net.filter

import Am.RangeFormatter
import android.content.Context
import androidx.compose.ui.text.intl.LocaleList
import app.account.compose.FilterValue
import app.account.resetpassword.ResetPasswordCallbacks2
import app.account.resetpassword.ResetPasswordErrorHandler
import app.analytics.station.DispatchFunction1
import app.analytics.station.DispatchFunction2
import app.analytics.station.StateReducerFunction
import app.di.definitions.ModuleInitializer
import app.di.modules2.DiModuleInitializer
import app.di.modules2.SetupLambda
import app.di2.SwitchedStateAction
import app.di5.ActivityModuleInitializer
import app.di5.AppModuleInitializer
import app.di5.DependencyModuleSetup
import app.di5.FilterStateUpdater
import app.di5.ServiceModuleSetup
import app.filter.actions.FilterNavArgumentBuilder
import app.filter.actions.FilterRowMapper
import app.filter.actions.VehicleFilterUpdater
import app.filter.actions.FilterKind
import app.filter.compose.PowerHpFilterState
import app.filter.compose.SellerFilterState
import app.filter.group.FilterGroup
import app.filter.ui3.ActiveFilterChip
import app.filter.ui3.PickerField2
import app.filter.ui3.PickerFieldMultiSelection
import app.filter.ui3.SegmentField
import app.filter.ui3.SegmentFieldMultiselection
import app.filter.ui3.VehicleField
import app.filter.ui3.VehiclesField
import app.form.model.VehicleType
import app.ui.callbacks.FilterDispatchAction1
import app.ui.callbacks.ScreenStateMapper
import app.ui.compose.ScreenActionHandler
import app.ui.compose.StateReducer
import coches.net.AppResources
import model.SellerType

sealed interface FormState {

    /**
     * Form holds the whole filter form as one immutable value, so any change to it goes through
     * copy.
     */
    data class Form(
        val vehicles: VehiclesField,
        val vehicleState: SegmentFieldMultiselection,
        val paymentType: SegmentField,
        val seller: SellerFilterState = SellerFilterState(),
        val priceFrom: PickerField2<FilterValue>,
        val priceTo: PickerField2<FilterValue>,
        val provinces: PickerFieldMultiSelection,
        val fuel: PickerField2<FilterValue>,
        val powerHP: PowerHpFilterState = PowerHpFilterState(),
        val bodyType: PickerFieldMultiSelection,
        val color: PickerFieldMultiSelection,
        val warranty: Boolean = false,
        val certified: Boolean = false,
        val hasPhoto: Boolean = false,
        val yearFrom: PickerField2<FilterValue>,
        val yearTo: PickerField2<FilterValue>,
        val kmFrom: PickerField2<FilterValue>,
        val kmTo: PickerField2<FilterValue>,
        val ccFrom: PickerField2<FilterValue>,
        val ccTo: PickerField2<FilterValue>,
        val totalResults: Int? = null,
        val currentSearch: String? = null,
        val section: VehicleType,
        val onlyPeninsula: Boolean = false
    ) : FormState {
        /**
         * Seller, powerHP, the boolean flags, totalResults, currentSearch and onlyPeninsula are
         * not set here, so they take the constructor defaults. A single empty VehicleField gives
         * the vehicle loop one slot to fill.
         */
        companion object {
            // Empty form for the bikes section
            val DEFAULT = Form(
                vehicles = VehiclesField(
                    listOf(
                        VehicleField(
                            brand = PickerField2("brand"),
                            model = PickerField2("model"),
                            version = PickerField2("version")
                        )
                    )
                ),
                vehicleState = SegmentFieldMultiselection(),
                paymentType = SegmentField(),
                priceFrom = PickerField2("priceFrom"),
                priceTo = PickerField2("priceTo"),
                provinces = PickerFieldMultiSelection("provinces"),
                fuel = PickerField2("fuel"),
                bodyType = PickerFieldMultiSelection("bodyType"),
                color = PickerFieldMultiSelection("color"),
                yearFrom = PickerField2("yearFrom"),
                yearTo = PickerField2("yearTo"),
                kmFrom = PickerField2("kmFrom"),
                kmTo = PickerField2("kmTo"),
                ccFrom = PickerField2("ccFrom"),
                ccTo = PickerField2("ccTo"),
                section = VehicleType.BIKES
            )
        }

        /**
         * Chips appear in the order they are added here, so reordering these blocks reorders the
         * chips. The Context is read only for the seller labels.
         */
        fun buildFilterChips(context: Context): List<ActiveFilterChip> = buildList {

            // Each vehicle entry gets its own chip, and its position in vehiclesField goes to the
            // updater so that entry can be found again. Brand and model count whenever they are
            // non-null, while a version whose text is null or blank is dropped from the label.
            vehicles.vehiclesField.forEachIndexed { index, vehicle ->
                // The version only counts when it has visible text
                val labels = listOfNotNull(
                    vehicle.brand.value,
                    vehicle.model.value,
                    vehicle.version.value?.takeIf { !it.text.isNullOrBlank() }
                )
                // An entry with no brand, no model and no visible version adds no chip. Labels
                // that are kept are joined with a single space, so a brand plus a model with a
                // blank version gives two parts and one separator.
                if (labels.isNotEmpty()) {
                    val labelText = labels.joinToString(" ", transform = FilterNavArgumentBuilder(0))
                    val vehicleIndex = index
                    add(
                        ActiveFilterChip(
                            label = labelText,
                            kinds = listOf(FilterKind.BRAND, FilterKind.MODEL),
                            type = FilterGroup.BrandModelGroup,
                            updateState = VehicleFilterUpdater(vehicle, vehicleIndex)

                        )

                    )
                }
            }

            // This adds one chip per selected segment. A null value adds nothing.
            vehicleState.value?.forEach { seg ->
                add(
                    ActiveFilterChip(
                        seg.text,
                        listOf(FilterKind.BODY_TYPES),
                        FilterGroup.BodyTypeGroup,
                        ResetPasswordErrorHandler(seg, 3)
                    )
                )
            }

            seller.sellerType?.let { type ->
                add(
                    ActiveFilterChip(
                        label = when (type) {
                            // This when is exhaustive over SellerType, so adding a constant to
                            // that enum will not compile until a label is added here.
                            SellerType.PROFESSIONAL -> context.getString(AppResources.string.profesional_user)
                            SellerType.PRIVATE -> context.getString(AppResources.string.private_user)
                        },
                        kinds = listOf(FilterKind.SELLER_TYPE),
                        type = FilterGroup.SellerGroup,
                        updateState = SwitchedStateAction(2)

                    )
                )
            }

            // This adds one chip per selected province. A null selection adds nothing.
            provinces.selection?.forEach { province ->
                add(
                    ActiveFilterChip(
                        province.text, listOf(FilterKind.PROVINCES), FilterGroup.LocationGroup,
                        ResetPasswordCallbacks2(province, 2)
                    )
                )
            }

            // Fuel is single-select, so at most one chip is added.
            fuel.value?.let { fuelValue ->
                add(
                    ActiveFilterChip(
                        fuelValue.text,
                        listOf(FilterKind.FUEL_TYPES),
                        FilterGroup.EngineGroup,
                        DispatchFunction1(3)
                    )
                )
            }

            // Range fields share one pattern: a single chip carries both the min and the max kind,
            // and no chip is added when RangeFormatter returns null.
            RangeFormatter.format(
                from = powerHP.from,
                to = powerHP.to,
                yearFormatter = DispatchFunction2(3)
            )?.let { powerLabel ->
                add(
                    ActiveFilterChip(
                        label = powerLabel,
                        kinds = listOf(FilterKind.POWER_MIN, FilterKind.POWER_MAX),
                        type = FilterGroup.EngineGroup,
                        updateState = StateReducerFunction(4)
                    )
                )
            }

            // This adds one chip per selected body type. A null selection adds nothing.
            bodyType.selection?.forEach { bodyTypeValue ->
                add(
                    ActiveFilterChip(
                        bodyTypeValue.text,
                        listOf(FilterKind.BODY_TYPES),
                        FilterGroup.BodyTypeGroup,
                        FilterDispatchAction1(bodyTypeValue, 2)
                    )
                )
            }

            // This adds one chip per selected colour. A null selection adds nothing.
            color.selection?.forEach { colorValue ->
                add(
                    ActiveFilterChip(
                        colorValue.text,
                        listOf(FilterKind.COLORS),
                        FilterGroup.ColorGroup,
                        ScreenActionHandler(colorValue, 2)
                    )
                )
            }

            // The warranty, peninsula and photo chips use fixed Spanish literals, while the seller
            // chip reads string resources.
            if (warranty) {
                add(
                    ActiveFilterChip(
                        label = "con Garantía",
                        kinds = listOf(FilterKind.WARRANTY),
                        type = FilterGroup.SellerGroup,
                        updateState = ScreenStateMapper(2)
                    )
                )
            }

            if (onlyPeninsula) {
                add(
                    ActiveFilterChip(
                        label = "Solo en Península y Baleares",
                        kinds = listOf(FilterKind.ONLY_PENINSULA),
                        type = FilterGroup.LocationGroup,
                        updateState = AppModuleInitializer(2)
                    )
                )
            }

            if (hasPhoto) {
                add(
                    ActiveFilterChip(
                        label = "Sólo anuncios con foto",
                        kinds = listOf(FilterKind.HAS_PHOTO),
                        type = FilterGroup.SellerGroup,
                        updateState = ActivityModuleInitializer(1)
                    )
                )
            }

            val yearFormatter = ServiceModuleSetup(1)
            val yearLabel = RangeFormatter.format(yearFrom, yearTo, yearFormatter)

            yearLabel?.let { label ->
                add(
                    ActiveFilterChip(
                        label = label,
                        kinds = listOf(FilterKind.YEAR_MIN, FilterKind.YEAR_MAX),
                        type = FilterGroup.YearGroup,
                        updateState = FilterStateUpdater(1)
                    )
                )
            }


            val kmFormatter = ModuleInitializer(3)
            RangeFormatter.format(
                from = kmFrom,
                to = kmTo,
                yearFormatter = kmFormatter
            )?.let { label ->
                add(
                    ActiveFilterChip(
                        label = label,
                        kinds = listOf(FilterKind.KM_MIN, FilterKind.KM_MAX),
                        type = FilterGroup.KmsGroup,
                        updateState = DependencyModuleSetup(1)
                    )
                )
            }


            val ccFormatter = SetupLambda(3)
            RangeFormatter.format(
                from = ccFrom,
                to = ccTo,
                yearFormatter = ccFormatter
            )?.let { label ->
                add(
                    ActiveFilterChip(
                        label = label,
                        kinds = listOf(FilterKind.CYLINDER_MIN, FilterKind.CYLINDER_MAX),
                        type = FilterGroup.EngineGroup,
                        updateState = DiModuleInitializer(3)
                    )
                )
            }
            // Price is added last, so its chip always follows every other chip. It is skipped when
            // the formatted range is null or blank, and the text is lowercased with the first
            // locale of the current locale list before the "Al contado" prefix is put in front.
            val priceFormatter = FilterRowMapper(0)
            RangeFormatter.format(
                from = priceFrom,
                to = priceTo,
                yearFormatter = priceFormatter
            )
                ?.takeIf { it.isNotBlank() }?.let { priceText ->
                    val label = "Al contado ${priceText.lowercase(LocaleList.current[0].platformLocale)}"
                    add(
                        ActiveFilterChip(
                            label = label,
                            kinds = listOf(FilterKind.PRICE_MIN, FilterKind.PRICE_MAX),
                            type = FilterGroup.PriceGroup,
                            updateState = StateReducer(1)
                        )
                    )
                }
        }
    }

    /**
     * Loading has no fields and has no chips to build.
     */
    data object Loading : FormState
}
