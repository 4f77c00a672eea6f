/*
 * Drives a phone contact view from lifecycle callbacks. In onCreate it shows a state from the
 * device telephony check at once, then refines it when the ad detail loads. It also listens for
 * Call events: each one requests contact, reloads the ad, and then either dials or shows the
 * number. Every subscription goes into one CompositeDisposable, which onDestroy disposes, so work
 * started here stops with the owner.
 */
package coches.net.contact.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import contactorigin.OriginView
import interactors.RequestPhoneContactInteractor
import intents.IntentHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import navigation.ContactNavigator
import phonecontact.ContactPhoneView
import tracking.ContactTracker
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import java.util.Objects

class ContactPhonePresenter(
    private val adId: String,
    private val view: ContactPhoneView,
    private val originView: OriginView,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val requestPhoneContactInteractor: RequestPhoneContactInteractor,
    private val navigator: ContactNavigator,
    private val intentHelper: IntentHelper,
    private val tracker: ContactTracker,
    private val mainScheduler: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        val hasPhone = intentHelper.hasTelephony()

        val adState = getAdDetailUseCase.getAdDetail(adId, false).map(PhoneVisibilityMapper(hasPhone)).toObservable()
        val fallback = Observable.empty<ContactPhoneState>()
        Objects.requireNonNull(fallback, "fallback is null")
        // A failed ad load ends the stream without emitting a state
        val states = adState.onErrorResumeWith(fallback)
            .observeOn(mainScheduler)
            .startWithItem(if (hasPhone) ContactPhoneState.Visible else ContactPhoneState.Hidden)
        disposables += states.distinctUntilChanged().subscribe(view::showState, SubscribeErrorThrower)

        disposables += view.getEvents().subscribe({ event ->
            if (event == ContactPhoneEvent.Call) {
                // Read again on each Call, so the branch below follows telephony at click time
                // rather than at onCreate.
                val hasIntent = intentHelper.hasTelephony()
                // The contact request must complete before the detail reload starts, and a null
                // phone reaches the navigator as an empty string.
                val phone = requestPhoneContactInteractor(originView, adId)
                    .andThen(getAdDetailUseCase.getAdDetail(adId, false).map { it.phone.orEmpty() })
                    .toObservable()
                    .observeOn(mainScheduler)
                // Each Call adds a new subscription, and showLoading runs when it subscribes.
                disposables += phone.doOnSubscribe { view.showLoading() }.subscribe({
                    tracker.contactAdOffPhone(it)
                    if (hasIntent) {
                        navigator.callPhone(it)
                    } else {
                        navigator.showPhoneNumber(it)
                    }
                }, {
                    // A failure of either the contact request or the reload lands here, and the
                    // same click-time flag picks which error to show.
                    if (hasIntent) {
                        navigator.showCallError(adId)
                    } else {
                        navigator.showPhoneError(adId)
                    }
                })
            }
        }, EventErrorThrower)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
