/*
 * The view model is ComparatorPresenter's view: it forwards the lifecycle callbacks to the
 * presenter and turns each ComparatorState it renders into a TaggedValue on state. removeAd trims
 * the table already shown instead of reloading it. Once the use case returns the ids that are
 * left, it keeps only their columns and renders the smaller table. Notification requests go out as
 * one-off events on a separate shared flow.
 */
package comparison

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import coches.net.comparator.presenter.ComparatorPresenter
import coches.net.comparator.presenter.ComparatorState
import comparatordomain.ComparatorUseCase
import comparatordomain.GetAdDetailsUseCase
import comparatortracking.ComparatorTracker
import comparatorview.ComparatorView
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import model.ComparatorItems
import navigation.Navigator
import tagged.TaggedValue

/** What the comparator asks of the system: the notifications permission. */
enum class NotificationState { Requested }

/**
 * The comparator screen's state, fed by [ComparatorPresenter], which follows this view model's
 * lifecycle; ads removed from the table leave the comparator.
 */
class OfferViewModel(
    private val comparatorUseCase: ComparatorUseCase,
    getAdDetailsUseCase: GetAdDetailsUseCase,
    resources: Resources,
    navigator: Navigator?,
    val tracker: ComparatorTracker,
    private val main: Scheduler,
) : ViewModel(), DefaultLifecycleObserver, ComparatorView {

    /**
     * The state starts as Loading with no data, so the screen shows loading until the presenter's
     * first render.
     */
    private val mutableState = MutableStateFlow<TaggedValue<ComparatorItems>>(TaggedValue.Loading<ComparatorItems>(null, null))
    val state: StateFlow<TaggedValue<ComparatorItems>> = mutableState

    /**
     * The extra slot lets tryEmit succeed without suspending while a collector is busy. With no
     * collector at all, the event is dropped.
     */
    private val mutableNotificationEvents = MutableSharedFlow<NotificationState>(extraBufferCapacity = 1)
    val notificationEvents: SharedFlow<NotificationState> = mutableNotificationEvents

    /**
     * The presenter gets this object as its view, so its renders come back through render below.
     */
    private val presenter = ComparatorPresenter(this, comparatorUseCase, getAdDetailsUseCase, resources, navigator, tracker, main)
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) = presenter.onCreate(owner)

    override fun onStart(owner: LifecycleOwner) = presenter.onStart(owner)

    override fun onDestroy(owner: LifecycleOwner) = presenter.onDestroy(owner)

    override fun render(state: ComparatorState) {
        mutableState.value = when (state) {
            is ComparatorState.Loaded -> TaggedValue.Success<ComparatorItems>(state.data, null)
            // NotEnoughAds and Error reach the screen as the same error type and differ only in
            // their tag string.
            ComparatorState.NotEnoughAds -> TaggedValue.ErrorState<ComparatorItems>("not_enough_ads", 0)
            ComparatorState.Error -> TaggedValue.ErrorState<ComparatorItems>("error", 0)
        }
    }

    /** Takes the ad out of the comparator and of the table shown. */
    fun removeAd(adId: Int) {
        // The use case answers with the ids still in the comparator. Both results are handled on
        // main, so state is written there, and a failure renders Error.
        disposables.add(comparatorUseCase.removeAd(adId.toString()).observeOn(main).subscribe({ ids ->
            val data = mutableState.value.data as? ComparatorItems.Data ?: return@subscribe
            // Keeps the indexes of the columns whose ad is still in ids; e.g. headers for ads 7, 9
            // and 12 with ids [7, 12] give keep = [0, 2].
            val keep = data.header.mapIndexedNotNull { index, item -> index.takeIf { item.adId in ids } }
            // One column or fewer can't be compared, so that case becomes NotEnoughAds. Otherwise
            // headers and each row's items are picked by the same indexes, so the columns stay
            // aligned.
            render(
                if (keep.size <= 1) ComparatorState.NotEnoughAds
                else ComparatorState.Loaded(
                    ComparatorItems.Data(
                        keep.map(data.header::get),
                        data.rows.map { row ->
                            val items = keep.map(row.items::get)
                            // copy belongs to each data class, so every section type is copied on
                            // its own, keeping its other fields.
                            when (row) {
                                is ComparatorItems.Section.Plain -> row.copy(items = items)
                                is ComparatorItems.Section.Highlighted -> row.copy(items = items)
                                is ComparatorItems.Section.Details -> row.copy(items = items)
                            }
                        },
                    )
                )
            )
        }, { render(ComparatorState.Error) }))
    }

    fun requestNotifications() {
        mutableNotificationEvents.tryEmit(NotificationState.Requested)
    }

    /**
     * Disposing stops a pending removal from rendering after the view model is gone.
     */
    override fun onCleared() = disposables.dispose()
}
