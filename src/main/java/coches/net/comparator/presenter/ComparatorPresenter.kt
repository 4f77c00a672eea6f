/*
 * Drives the ad comparison screen as a lifecycle observer. On create it reads the stored ad ids
 * and decides whether there are enough to compare. If there are, it fetches their details, maps
 * them to a ComparatorState and renders that state on the main scheduler. The presenter passes
 * itself to ComparatorStateMapper and exposes tax and warranty label builders that turn ad data
 * into localized text through Resources. The one load subscription lives in a CompositeDisposable
 * that onDestroy disposes.
 */
package coches.net.comparator.presenter

import model.AdDetail
import admodel.TaxType
import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import comparatordomain.ComparatorUseCase
import comparatordomain.GetAdDetailsUseCase
import navigation.Navigator as ComparatorNavigator
import comparatortracking.ComparatorTracker
import comparatortracking.ComparatorTrackingEvent
import comparatorview.ComparatorView
import motos.net.R
import io.reactivex.rxjava3.core.Scheduler as MainScheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.plusAssign

internal class ComparatorPresenter(
    val view: ComparatorView,
    val comparatorUseCase: ComparatorUseCase,
    val getAdDetailUseCase: GetAdDetailsUseCase,
    val resources: Resources,
    val comparatorNavigator: ComparatorNavigator?,
    val comparatorTraker: ComparatorTracker,
    val main: MainScheduler,
) : DefaultLifecycleObserver {

    /**
     * Holds the load subscription. Once it is disposed in onDestroy, it also disposes anything
     * added later, so calling onCreate again on the same presenter would not load.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Failures while fetching or mapping details become ComparatorState.Error inside the
        // flatMap, so only a failure of getIds itself reaches ErrorConsumer.
        disposables += comparatorUseCase.repository.getIds().flatMap(
            Function<List<String>, Single<ComparatorState>> { ids ->
                when {
                    // Zero or one id leaves nothing to compare, so no details are fetched; for
                    // example, a list holding a single id yields NotEnoughAds directly.
                    ids.size <= 1 -> Single.just(ComparatorState.NotEnoughAds)

                    else -> getAdDetailUseCase
                        .getAdDetails(ids)
                        .map(ComparatorStateMapper(this))
                        .onErrorReturnItem(ComparatorState.Error)
                }
            },
        )
            .observeOn(main)
            .subscribe(
                ResultConsumer(view),
                ErrorConsumer.instance,
            )
    }

    /**
     * Maps every TaxType constant to its string resource. Because this is an exhaustive when over
     * the enum, adding a constant breaks compilation until a branch is added here.
     */
    fun getTaxLabel(taxType: TaxType): String = when (taxType) {
        TaxType.IVA_INCLUDED -> resources.getString(R.string.iva_included)
        TaxType.IVA_NOT_INCLUDED -> resources.getString(R.string.iva_not_included)
        TaxType.IGIC_INCLUDED -> resources.getString(R.string.igic_included)
        TaxType.IGIC_NOT_INCLUDED -> resources.getString(R.string.igic_not_included)
        TaxType.NOT_VALUE -> resources.getString(R.string.comparator_not_value)
    }

    /**
     * The warranty argument is in months. For example, 6 gives years 0 and the months plural, 24
     * gives years 2 and the years plural, and 30 gives 2 and 6 and shows both the years and the
     * months quantities.
     */
    fun getWarrantyLabel(adDetail: AdDetail, warranty: Int): String {
        // Integer division and remainder split the month count, so 30 gives 2 and 6. The branches
        // below are checked in order, so a zero count is handled before either part is tested.
        val years = warranty / 12
        val months = warranty % 12

        return when {
            // A zero count still reads as having a warranty when the ad's own warranty field is
            // set, which gives only the prefix with no quantity.
            warranty == 0 && adDetail.warranty != null -> "Garantía "
            warranty == 0 -> "Sin Garantía"
            // With only months, the prefix depends on the ad's warranty field, but the month
            // quantity is appended either way; for example, 6 with no field gives Sin Garantía
            // followed by the months plural.
            years == 0 -> {
                "${adDetail.warranty?.let { "Garantía " } ?: "Sin Garantía"}${
                    resources.getQuantityString(
                        R.plurals.age_months,
                        months,
                        months,
                    )
                }"
            }

            months == 0 -> {
                "${adDetail.warranty?.let { "Garantía " } ?: "Sin Garantía"}${
                    resources.getQuantityString(
                        R.plurals.age_years,
                        years,
                        years,
                    )
                }"
            }

            // Both quantities are shown only when the ad's warranty field is set; 30 with no field
            // gives just Sin Garantía.
            adDetail.warranty != null -> "Garantía ${
                resources.getQuantityString(
                    R.plurals.age_years,
                    years,
                    years,
                )
            } ${
                resources.getQuantityString(
                    R.plurals.age_months,
                    months,
                    months,
                )
            }"
            else -> "Sin Garantía"
        }
    }

    internal class ResultConsumer(private val view: ComparatorView) :
        Consumer<ComparatorState> {
        override fun accept(t: ComparatorState) {
            view.render(t)
        }
    }

    internal class ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Rethrows whatever reaches it, so a failure of the id source is not rendered as a
            // state but is passed by RxJava to its global error handler.
            throw t
        }

        companion object {
            internal val instance = ErrorConsumer()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Fires the screen event on every start, so returning to the screen tracks it again.
        comparatorTraker.analytics.track(ComparatorTrackingEvent.SCREEN)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // Nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        // Nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
