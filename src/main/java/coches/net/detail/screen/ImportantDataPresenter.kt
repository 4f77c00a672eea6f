/*
 * Builds the list of key facts shown for one ad and sends it to the view as a state. When the
 * observed lifecycle is created, onCreate loads the ad detail and maps it to labelled items. Which
 * items appear, and in what order, depends on the build flavor. The view gets Loading first, then
 * Content or Error, on the main scheduler. Each private AdDetail extension builds one item and
 * shows "-" when its value is missing. onDestroy disposes the subscription kept in the shared
 * CompositeDisposable.
 */
package coches.net.detail.screen

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coches.net.detail.screen.ImportantDataState.ImportantDataItem
import model.AdDetail
import model.KilometersContent.Km0
import model.KilometersContent.UsedContent
import model.Seller
import flavor.AdTypeHolder as FlavorProvider
import flavor.AdType as YadsFlavor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import model.EcoLabelType
import model.AdPlan
import motos.net.R
import app.detail.GetAdDetailUseCase as AdDetailUseCase

internal class ImportantDataPresenter(
    private val adId: Int,
    private val view: ImportantDataView,
    private val adDetailUseCase: AdDetailUseCase,
    private val resources: Resources,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds the subscription made in onCreate so that onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // The ad id is passed as text. A failure in the load or in the mapping becomes the Error
        // state through onErrorReturnItem, so the view sees Error instead of the stream ending.
        val div = adDetailUseCase.getAdDetail(adId.toString(), false)
            .map<ImportantDataState> { t: AdDetail ->
                ImportantDataState.Content(
                    when (FlavorProvider.flavor) {
                        // A used car with an eco label gets 11 items: year, province, kilometers,
                        // power, fuel, eco tag, transmission, features, CO2, doors and seats. A
                        // new car without a label gets 8 items.
                        YadsFlavor.COCHES -> buildList {
                            add(
                                ImportantDataItem(
                                    drawable = R.drawable.uikit_ic_timetable,
                                    title = R.string.filter_txt_year,
                                    subtitle = t.year.toString()
                                )
                            )
                            // New vehicles leave out location and mileage.
                            if (!t.isNewVehicle) {
                                add(t.buildProvinceItem())
                                add(t.buildKilometersItem())
                            }
                            add(t.buildPowerItem())
                            add(t.buildFuelTypeItem())
                            // buildEcoTagItem returns null when there is no label, and then no
                            // item is added.
                            t.buildEcoTagItem()?.let { add(it) }
                            add(
                                ImportantDataItem(
                                    R.drawable.uikit_ic_gear,
                                    R.string.search_hint_changeType,
                                    t.transmission?.label ?: "-"
                                )
                            )
                            add(t.buildFeaturesItem())
                            add(t.buildCo2Item())
                            add(t.buildDoorsItem())
                            add(t.buildSeatsItem())
                        }
                        // Motorbikes always get these 7 items, whatever the value of isNewVehicle.
                        // They get no eco tag, transmission, doors or seats.
                        YadsFlavor.MOTOS -> listOf(
                            ImportantDataItem(
                                drawable = R.drawable.uikit_ic_timetable,
                                title = R.string.filter_txt_year,
                                subtitle = t.year.toString()
                            ),
                            t.buildProvinceItem(),
                            t.buildKilometersItem(),
                            t.buildPowerItem(),
                            t.buildFuelTypeItem(),
                            t.buildFeaturesItem(),
                            t.buildCo2Item()
                        )
                    }
                )
            }
            .onErrorReturnItem(ImportantDataState.Error)
            .toObservable()
            .observeOn(main)
            .startWithItem(ImportantDataState.Loading)
            .subscribe(
                { view.showState(it) },
                { throw it }
            )
        // Added to the composite so that onDestroy can dispose it.
        disposables.add(div)
    }

    private fun AdDetail.buildEcoTagItem(): ImportantDataItem? {
        // With no eco label there is no item, and the caller skips it.
        val label = ecoLabel ?: return null
        return ImportantDataItem(
            drawable = when (label) {
                EcoLabelType.ZERO -> R.drawable.uikit_ic_eco_label_0
                EcoLabelType.B -> R.drawable.uikit_ic_eco_label_b
                EcoLabelType.C -> R.drawable.uikit_ic_eco_label_c
                EcoLabelType.ECO -> R.drawable.uikit_ic_eco_label_eco
            },
            title = R.string.tech_field_ecotag_title,
            subtitle = resources.getString(R.string.tech_field_ecotag, label),
            hasTag = true
        )
    }

    private fun AdDetail.buildCo2Item() = ImportantDataItem(
        drawable = R.drawable.uikit_ic_co2,
        title = R.string.co2_emissions,
        subtitle = if (!co2Emissions.isNullOrBlank()) {
            resources.getString(R.string.count_co2, co2Emissions)
        } else {
            "-"
        }
    )

    @Suppress("SpellCheckingInspection")
    private fun AdDetail.buildKilometersItem(): ImportantDataItem {
        // Km0 shows a fixed "Km 0", UsedContent formats its value, and an unknown mileage shows
        // "-".
        val subtitle = when (val content = kilometers) {
            Km0 -> "Km 0"
            is UsedContent -> resources.getString(R.string.count_km, content.value)
            null -> "-"
        }
        return ImportantDataItem(
            drawable = R.drawable.uikit_ic_km,
            title = R.string.kilometers,
            subtitle = subtitle
        )
    }

    private fun AdDetail.buildPowerItem() = ImportantDataItem(
        drawable = R.drawable.uikit_ic_cilynder,
        title = R.string.filter_txt_powerhp,
        subtitle = power?.let { power ->
            resources.getString(R.string.count_powerhp, power)
        } ?: "-"
    )

    private fun AdDetail.buildFuelTypeItem() = ImportantDataItem(
        drawable = R.drawable.uikit_ic_fuel,
        title = R.string.search_hint_fueltype,
        subtitle = fuelType?.label
            ?: "-"
    )

    private fun AdDetail.buildProvinceItem() = ImportantDataItem(
        drawable = R.drawable.uikit_ic_location,
        title = R.string.search_hint_province,
        subtitle = province?.label
            ?: "-",
        subtitleColor = when (val currentSeller = seller) {
            is Seller.Private -> AdPlan.Basic
            is Seller.Professional -> currentSeller.dealer.plan
        }.let {
            if (it is AdPlan.Featured) {
                R.color.uikit_rebrand_aqua
            } else {
                R.color.uikit_rebrand_primary
            }
        }
    )

    private fun AdDetail.buildDoorsItem() = ImportantDataItem(
        drawable = R.drawable.uikit_ic_doors,
        title = R.string.tech_field_doors_title,
        subtitle = if (doors != 0) {
            doors.toString()
        } else {
            "-"
        }
    )

    private fun AdDetail.buildSeatsItem() = ImportantDataItem(
        drawable = R.drawable.uikit_ic_seats,
        title = R.string.tech_field_seats_title,
        subtitle = if (seats != 0) {
            // As with doors, 0 seats shows "-".
            seats.toString()
        } else {
            "-"
        }
    )

    private fun AdDetail.buildFeaturesItem(): ImportantDataItem {
        // New vehicles list the names of all offered colours joined with ", ", for example two
        // colours give "Red, Blue". Used vehicles show their single colour.
        val subtitle = if (isNewVehicle) {
            newVehicleData?.colors?.map { it.name }?.joinToString(", ") ?: "-"
        } else {
            color ?: "-"
        }
        return ImportantDataItem(
            drawable = R.drawable.uikit_ic_color,
            title = R.string.search_hint_color,
            subtitle = subtitle
        )
    }

    /**
     * A disposed CompositeDisposable also disposes anything added later, so this instance cannot
     * be set up again with a second onCreate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
