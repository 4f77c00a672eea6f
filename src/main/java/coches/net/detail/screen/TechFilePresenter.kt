/*
 * Turns one ad's tech file into titled sections of icon, label and value rows for TechFileView,
 * and records a TechFileViewed event for each resumeSubject emission while the screen is resumed.
 * onCreate subscribes once to the ad detail. It maps the detail through a large builder that skips
 * zero-valued consumption and charging figures, then shows Idle first and either Loaded or Empty
 * later. Two composites carry different lifetimes: createDisposables lives until onDestroy, while
 * resumeDisposables is filled in onResume and cleared in onPause.
 */
package coches.net.detail.screen

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import motos.net.R
import tracking.TechFileViewed
import tracking.Tracker
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import java.util.Locale
import kotlin.math.roundToInt
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

internal class TechFilePresenter(
    private val adId: Int,
    private val view: TechFileView,
    private val adDetailUseCase: AdDetailUseCase,
    private val resources: Resources,
    private val tracker: Tracker,
    private val mainScheduler: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Tracking happens only between onResume and onPause. While paused nothing is subscribed, so
     * this PublishSubject drops emissions instead of replaying them later.
     */
    val resumeSubject = PublishSubject.create<Unit>()

    private val createDisposables = CompositeDisposable()
    /**
     * clear() in onPause empties this composite but keeps it usable, so every onResume can add a
     * fresh subscription to it.
     */
    private val resumeDisposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // The view first gets Idle synchronously, then on mainScheduler either Loaded with
        // sections or Empty. Any exception thrown inside apply becomes a stream error that
        // onErrorReturnItem turns into Empty.
        val disposable = adDetailUseCase.getAdDetail(adId.toString(), false).map(object : Function<AdDetail, TechFileState> {

                override fun apply(adDetail: AdDetail): TechFileState {
                    // A missing tech file yields Empty, not a Loaded state with no sections.
                    val techData = adDetail.techFile ?: return TechFileState.Empty

                    val sections = mutableListOf<TechFileState.Section>()

                    // Each consumption or charging figure becomes a row only when it is non-zero,
                    // so zero stands for missing data, and rows keep this fixed order.
                    val consumptionRows = mutableListOf<TechFileState.Row>()
                    // The value is formatted with two decimals in the device locale: 5.4f becomes
                    // "5.40", or "5,40" where the locale uses a comma. The unit is passed
                    // separately as a string resource.
                    if (techData.cityConsumption != 0.0f) {
                        consumptionRows.add(
                            TechFileState.Row(
                                icon = R.drawable.uikit_ic_urbano,
                                label = resources.getString(R.string.fuel_consumption_city),
                                value = techData.cityConsumption.run { "%.2f".format(Locale.getDefault(), this) },
                                unit = R.string.fuel_consumption_unit
                            )
                        )
                    }
                    if (techData.extraCityConsumption != 0.0f) {
                        consumptionRows.add(
                            TechFileState.Row(
                                icon = R.drawable.uikit_ic_extraurbano,
                                label = resources.getString(R.string.fuel_consumption_extracity),
                                value = techData.extraCityConsumption.run { "%.2f".format(Locale.getDefault(), this) },
                                unit = R.string.fuel_consumption_unit
                            )
                        )
                    }
                    if (techData.combinedConsumption != 0.0f) {
                        consumptionRows.add(
                            TechFileState.Row(
                                icon = R.drawable.uikit_ic_mixto,
                                label = resources.getString(R.string.fuel_consumption_combined),
                                value = techData.combinedConsumption.run { "%.2f".format(Locale.getDefault(), this) },
                                unit = R.string.fuel_consumption_unit
                            )
                        )
                    }
                    // Here the unit is part of the formatted string resource, so the row gets no
                    // separate unit.
                    if (techData.electricConsumption != 0) {
                        consumptionRows.add(
                            TechFileState.Row(
                                icon = R.drawable.uikit_ic_electric_average_consumption,
                                label = resources.getString(R.string.electric_average_consumption),
                                value = resources.getString(
                                    R.string.electric_average_consumption_unit,
                                    techData.electricConsumption
                                )
                            )
                        )
                    }
                    // The km suffix is appended literally rather than read from resources, so
                    // autonomy 320 shows "320 km".
                    if (techData.autonomy != 0) {
                        consumptionRows.add(
                            TechFileState.Row(
                                icon = R.drawable.uikit_ic_electric_authonomy,
                                label = resources.getString(R.string.electric_authonomy),
                                value = "${techData.autonomy} km"
                            )
                        )
                    }
                    // The energy amount is appended to the label only when it is non-zero. For
                    // example, chargeMinutes 45 with chargeKwh 22 gives the charge_time text
                    // followed by " (22 kWh)", with 45 formatted through count_minutes.
                    if (techData.chargeMinutes != 0) {
                        val label = if (techData.chargeKwh == 0) {
                            resources.getString(R.string.charge_time)
                        } else {
                            "${resources.getString(R.string.charge_time)} (${techData.chargeKwh} kWh)"
                        }
                        consumptionRows.add(
                            TechFileState.Row(
                                icon = R.drawable.uikit_ic_charge_time,
                                label = label,
                                value = resources.getString(R.string.count_minutes, techData.chargeMinutes)
                            )
                        )
                    }
                    // This uses the same label rule as normal charging, applied to the fast-charge
                    // fields.
                    if (techData.fastChargeMinutes != 0) {

                        val label = if (techData.fastChargeKwh == 0) {
                            resources.getString(R.string.fast_charge_time)
                        } else {
                            "${resources.getString(R.string.fast_charge_time)} (${techData.fastChargeKwh} kWh)"
                        }
                        consumptionRows.add(
                            TechFileState.Row(
                                icon = R.drawable.uikit_ic_fast_charge,
                                label = label,
                                value = resources.getString(R.string.count_minutes, techData.fastChargeMinutes)
                            )
                        )
                    }

                    // The consumption section is added only when at least one of the rows above
                    // was added.
                    if (consumptionRows.isNotEmpty()) {
                        sections.add(
                            TechFileState.Section(
                                title = R.string.ad_detail_tech_file_consumption,
                                rows = consumptionRows
                            )
                        )
                    }

                    // Battery capacity is shown only when non-zero, but the trunk and weight rows
                    // are always added, even with a value of 0.
                    val volumeRows = mutableListOf<TechFileState.Row>()
                    if (techData.batteryKwh != 0) {
                        volumeRows.add(
                            TechFileState.Row(
                                icon = R.drawable.uikit_ic_battery_capacity,
                                label = resources.getString(R.string.battery_capacity),
                                value = resources.getString(R.string.count_kwh, techData.batteryKwh)
                            )
                        )
                    }
                    volumeRows.add(
                        TechFileState.Row(
                            icon = R.drawable.uikit_ic_suitcase,
                            label = resources.getString(R.string.trunk),
                            value = resources.getString(R.string.count_l, techData.trunk)
                        )
                    )
                    volumeRows.add(
                        TechFileState.Row(
                            icon = R.drawable.uikit_ic_weight,
                            label = resources.getString(R.string.tech_data_weight),
                            value = resources.getString(R.string.count_kg, techData.weight)
                        )
                    )
                    if (volumeRows.isNotEmpty()) {
                        sections.add(
                            TechFileState.Section(
                                title = R.string.ad_detail_tech_file_volume,
                                rows = volumeRows
                            )
                        )
                    }

                    // Max speed and acceleration are always shown. Acceleration is formatted by
                    // count_s and also carries acceleration_unit.
                    val acceleration = listOf(
                        TechFileState.Row(
                            icon = R.drawable.uikit_ic_detail_tech,
                            label = resources.getString(R.string.tech_data_max_velocity),
                            value = resources.getString(R.string.count_km_h, techData.maxSpeed)
                        ),
                        TechFileState.Row(
                            icon = R.drawable.uikit_ic_acceleration,
                            label = resources.getString(R.string.tech_data_acceleration),
                            value = resources.getString(R.string.count_s, techData.acceleration),
                            unit = R.string.acceleration_unit
                        )
                    )
                    sections.add(
                        TechFileState.Section(
                            title = R.string.ad_detail_tech_file_,
                            rows = acceleration
                        )
                    )

                    // roundToInt rounds to the nearest whole millimetre, so 1450.6 becomes 1451.
                    // It throws on NaN, which ends the map in an error and so the view gets Empty.
                    val sizeRows = listOf(
                        TechFileState.Row(
                            icon = R.drawable.uikit_ic_height,
                            label = resources.getString(R.string.tech_data_height),
                            value = resources.getString(R.string.count_mm, techData.height.roundToInt())

                        ),
                        TechFileState.Row(
                            icon = R.drawable.uikit_ic_lenght,
                            label = resources.getString(R.string.tech_data_length),
                            value = resources.getString(R.string.count_mm, techData.length.roundToInt())

                        ),
                        TechFileState.Row(
                            icon = R.drawable.uikit_ic_width,
                            label = resources.getString(R.string.tech_data_width),
                            value = resources.getString(R.string.count_mm, techData.width.roundToInt())

                        )
                    )
                    if (sizeRows.isNotEmpty()) {
                        sections.add(
                            TechFileState.Section(
                                title = R.string.ad_detail_tech_file_size,
                                rows = sizeRows
                            )
                        )
                    }
                    // Sections come out in the order consumption (only when present), volume, the
                    // speed section, then size.
                    return TechFileState.Loaded(sections)
                }
            })
            .onErrorReturnItem(TechFileState.Empty)
            .toObservable()
            .observeOn(mainScheduler)
            .startWithItem(TechFileState.Idle)
            .subscribe(Consumer<TechFileState> { view.showTechFile(it) }, TechFileErrorConsumer, Functions.EMPTY_ACTION)
        createDisposables.add(disposable)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Each resume adds exactly one subscription and onPause removes it, so every emission made
        // while resumed is tracked once as TechFileViewed.
        val disposable = resumeSubject
            .subscribe(Consumer<Unit> { tracker.track(TechFileViewed) }, TechFileResumeErrorConsumer, Functions.EMPTY_ACTION)
        resumeDisposables.add(disposable)
    }

    override fun onPause(owner: LifecycleOwner) {
        resumeDisposables.clear()
    }

    /**
     * After dispose() the composite stays disposed, so a later onCreate on this same instance
     * would have its subscription disposed as soon as it is added.
     */
    override fun onDestroy(owner: LifecycleOwner) = createDisposables.dispose()
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Load failures are already replaced by Empty upstream, so this consumer rethrows only errors
     * that still reach the state subscriber.
     */
    private object TechFileErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            throw error
        }
    }

    /**
     * Rethrows any error delivered to the tracking subscription instead of ignoring it.
     */
    private object TechFileResumeErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            throw error
        }
    }
}
