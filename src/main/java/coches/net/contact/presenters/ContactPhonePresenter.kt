package coches.net.contact.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.ads.xm0
import interactors.RequestPhoneContactInteractor
import navigation.ContactNavigator
import origin.OriginView
import phonecontact.ContactPhoneView
import phonecontact.IntentHelper
import tracking.ContactTracker
import usecases.AdDetailUseCase
import java.util.Objects

/**
 * Shows the phone contact option for one ad. Every subscription made in onCreate goes into
 * disposables and is released in onDestroy.
 */
class ContactPhonePresenter(
    private val adId: String,
    private val view: ContactPhoneView,
    private val originView: OriginView,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val requestPhoneContactInteractor: RequestPhoneContactInteractor,
    private val navigator: ContactNavigator,
    private val intentHelper: IntentHelper,
    private val tracker: ContactTracker,
    private val mainScheduler: dd0.p_2
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    override fun onCreate(owner: LifecycleOwner) {
        // Read once here to pick the initial Visible or Hidden state. Taps read it again.
        val hasPhone = intentHelper.hasPhoneIntent()

        val adState = qd0.q_2(getAdDetailUseCase(adId, false), PhoneVisibilityMapper(hasPhone)).n()
        val fallback = pd0.o_2.a
        Objects.requireNonNull(fallback, "fallback is null")
        // A failed ad load ends the stream without emitting a state
        val states = pd0.h0_2(adState, id0.a_2.l_2(fallback))
            .s(mainScheduler)
            .u(if (hasPhone) ContactPhoneState.Visible else ContactPhoneState.Hidden)
        // Errors reaching this subscriber are rethrown, not turned into a view state.
        wd0.a_2.a(disposables, pd0.i_2(states).v(view::showState, SubscribeErrorThrower, id0.a_2.c))

        wd0.a_2.a(disposables, view.getEvents().v({ event ->
            if (event == ContactPhoneEvent.Call) {
                // Read again on each tap, so the choice between calling and showing the number
                // follows the device's state at tap time.
                val hasIntent = intentHelper.hasPhoneIntent()
                val phone = requestPhoneContactInteractor(originView, adId)
                    .h(qd0.q_2(getAdDetailUseCase(adId, false), xm0.b))
                    .n()
                    .s(mainScheduler)
                // Each Call tap adds its own subscription. All of them are released together in
                // onDestroy.
                wd0.a_2.a(disposables, pd0.k_2(phone, { view.showLoading() }, id0.a_2.c).v({
                    tracker.contactAdOffPhone(it)
                    if (hasIntent) {
                        navigator.callPhone(it)
                    } else {
                        navigator.showPhoneNumber(it)
                    }
                }, {
                    // The error screen matches the same call-or-show choice, so a failed call and
                    // a failed number display report differently.
                    if (hasIntent) {
                        navigator.showCallError(adId)
                    } else {
                        navigator.showPhoneError(adId)
                    }
                }, id0.a_2.c))
            }
        }, EventErrorThrower, id0.a_2.c))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }
}
