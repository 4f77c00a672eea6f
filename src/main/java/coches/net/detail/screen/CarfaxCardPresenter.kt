/*
 * Drives the Carfax card of one ad. On create it fetches the ad detail once and maps its Carfax
 * report to a render state for the view. It also ties each loadTrigger emission to the same cached
 * detail, so the report URL opens and the result is tracked. Both subscriptions live in one
 * CompositeDisposable that onDestroy disposes. Render errors go to ErrorRethrower, while trigger
 * errors only go to the log.
 */
package coches.net.detail.screen

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.CarfaxFound
import tracking.CarfaxNotFound
import tracking.Tracker
import model.AdDetail
import model.CarfaxReport
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import motos.net.R
import timber.log.Timber
import navigation.Navigator
import app.detail.GetAdDetailUseCase as AdDetailUseCase

class CarfaxCardPresenter(
    private val adId: Int,
    private val view: CarfaxCardView,
    private val adDetailUseCase: AdDetailUseCase,
    private val navigator: Navigator,
    private val tracker: Tracker,
    private val resources: Resources,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    // Each emission opens the Carfax report of the loaded ad.
    val loadTrigger: PublishSubject<Unit> = PublishSubject.create<Unit>()

    override fun onCreate(owner: LifecycleOwner) {
        // cache() makes both subscriptions below share one fetch and replay its result instead of
        // requesting the detail twice.
        val adDetailState = adDetailUseCase.getAdDetail(adId.toString(), false).cache()

        // A failed fetch renders Empty. Loading is emitted first, on subscription, before the
        // mapped state arrives on the main scheduler.
        disposables += adDetailState
            .map { adDetail ->
                val report = adDetail.carfaxReport
                // An available report gives a full Loaded state, an unavailable one gives only its
                // URL, and a missing report gives the Empty state.
                when {
                    report?.isAvailable == true -> report.run {
                        CarfaxState.Report.Loaded(
                            reportUrl = reportUrl,
                            age = ageInMonths?.takeIf { it != 0 }?.run {
                                // For example, 27 months give 2 years and 3 months with the
                                // two-part string, 24 give years only, and 5 give months only;
                                // null or 0 leave age null.
                                val years = this / 12
                                val months = this % 12
                                when {
                                    years == 0 ->
                                        resources.getString(
                                            R.string.carfaxAge_1,
                                            resources.getQuantityString(R.plurals.age_months, months, months)
                                        )
                                    months == 0 ->
                                        resources.getString(
                                            R.string.carfaxAge_1,
                                            resources.getQuantityString(R.plurals.age_years, years, years)
                                        )
                                    else -> resources.getString(
                                        R.string.carfaxAge_2,
                                        resources.getQuantityString(R.plurals.age_years, years, years),
                                        resources.getQuantityString(R.plurals.age_months, months, months)
                                    )
                                }
                            },
                            hasAccidents = hasAccidents,
                            hasTotalLoss = hasTotalLoss,
                            odometerReadings = odometerReadings?.takeIf { it != 0 }?.run {
                                // Reached only for a nonzero count; a null or zero count leaves
                                // odometerReadings null.
                                resources.getString(
                                    R.string.carfaxOdometer,
                                    resources.getQuantityString(R.plurals.odometerReadings, this, this)
                                )
                            }
                        )
                    }
                    report?.isAvailable == false -> CarfaxState.Report.Incomplete(report.reportUrl)
                    else -> CarfaxState.Empty
                }
            }
            .onErrorReturnItem(CarfaxState.Empty)
            .toObservable()
            .observeOn(main)
            .startWithItem(CarfaxState.Loading)
            .subscribe(view::render, ErrorRethrower)

        // withLatestFrom drops any trigger that arrives before the detail has loaded; after that,
        // each trigger reuses the cached detail.
        disposables += loadTrigger
            .withLatestFrom(
                adDetailState.toObservable(),
                BiFunction<Unit, AdDetail, CarfaxReport> { _, adDetail -> adDetail.carfaxReport!! }
            )
            .doOnNext { carfax ->
                if (carfax.isAvailable) tracker.track(CarfaxFound) else tracker.track(CarfaxNotFound)
            }
            .subscribe({ carfaxReport -> navigator.openUrl(carfaxReport.reportUrl) }, ErrorLogger)
    }

    /**
     * Rethrows any error that reaches the render subscription instead of handling it.
     */
    private object ErrorRethrower : Consumer<Throwable> {
        override fun accept(t: Throwable): Unit = throw t
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
        }
    }

    /**
     * dispose() ends both subscriptions and leaves the container unusable, so anything added by a
     * later onCreate is disposed at once.
     */
    override fun onDestroy(owner: LifecycleOwner) = disposables.dispose()
}
