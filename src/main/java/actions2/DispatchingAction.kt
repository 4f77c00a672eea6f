/*
 * Wraps a set of unrelated deferred operations in one Function0, so a caller can hold a
 * no-argument callback bound to an object. The integer kind picks the branch, and receiver is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException when invoke
 * runs. Kinds 0 through 11 each have their own branch, and any other value reaches a fallback.
 * Some branches return a computed value and others only cause side effects and return Unit. No
 * state is kept between calls, so the same instance can be invoked more than once.
 */
package actions2

import app.di.MapFactory
import adtracking.PlateFormState
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import ad.detail.ui.CalculatorBottomSheet
import coches.net.adDetail.views.AdDetailFullScreenImagesActivity
import coches.net.detail.screen.TermsFeeScreen
import com.fenlelia.android.saitama.infrastructure.google.GoogleMobileAds
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import com.fenlelia.motor.talrador.appraisal.AppraisalFormActivity
import com.fenlelia.motor.network.auth.AuthenticatorImpl
import com.fenlelia.motor.network.auth.HeaderInterceptor
import consent.CmpConsentHandler
import contact.ContactDelegateActions
import contactscreen.ContactHost
import d0.r0_2
import device.ClipboardHelper
import errors.ErrorExtractor
import app.schedule.HeaderAdapter
import home.ContactOrigin
import home.presenters.HomeViewModel
import app.talrador.metrics.TalraDorModalConfirmed
import app.talrador.metrics.TipsType
import appraisal.TalraDorState
import appraisal.TalraDorViewModel
import interceptor.AuthInterceptor
import java.util.concurrent.TimeUnit
import passwordform.ContactViewModel
import passwordui.PasswordViewController
import tracking.TrackingEvent
import tt.b_2
import webview.WebViewScreenState
import ws.A_2
import ws.c_2
import ws.x_2
import wt.a_2

/** Acción diferida que ejecuta sobre [receiver] la variante indicada por [kind]. */
class DispatchingAction(val receiver: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind outside 0..11 falls to the last branch, which reads the Settings.Secure
        // "android_id" value through the resolver of the ClipboardHelper's application context.
        return when (kind) {
        0 -> {
            val gma = receiver as GoogleMobileAds
            return GoogleMobileAds.initializeSdk(gma)
        }
        1 -> {
            val self = receiver as AdDetailFullScreenImagesActivity
            // Returns how many images the state currently holds, not the list itself.
            return self.images.value.size
        }
        2 -> {
            val base = receiver as ContactHost
            // The result of requireHost() is cast to ContactDelegateActions, so a host of any
            // other type throws here.
            return b_2.a(base.requireHost() as ContactDelegateActions, base)
        }
        3 -> {
            val h = receiver as HeaderAdapter
            h.onHeaderClick.invoke()
            Unit
        }
        4 -> {
            val model = receiver as StandaloneTalraDorActivity
            val viewModel: TalraDorViewModel = model.viewModel
            // The good-news modal is hidden first, then the confirmation is tracked, and finally
            // Loaded is emitted with the offer's vehicle, which is null when offer is null.
            viewModel.setGoodNewsVisible(false)
            // The third argument is the origin with a leading colon, so origin "home" becomes
            // ":home".
            val event =
                TalraDorModalConfirmed(null, TipsType.SUGGEST_PUBLISH, ":${viewModel.origin}")
            viewModel.tracker.track(event)
            viewModel.events.send(TalraDorState.Loaded(viewModel.offer?.vehicle))
            Unit
        }
        5 -> {
            val activity = receiver as AppraisalFormActivity
            return b_2.a(
                activity.prefilledValues.value,
                activity.origin.value,
                activity.initialStep.value
            )
        }
        6 -> {
            val handler = receiver as CmpConsentHandler
            // Consent is saved before the "CMP Submitted" event is tracked with the channel tagged
            // as GDPR.
            handler.saveConsent()
            handler.analytics.track(
                TrackingEvent(
                    "CMP Submitted",
                    MapFactory.create("channel", "GDPR")
                )
            )
            Unit
        }
        7 -> {
            val sa = receiver as HomeViewModel
            sa.favoritesHomeDelegate.send(ContactOrigin.Home)
            Unit
        }
        8 -> {
            @Suppress("UNCHECKED_CAST")
            val stateHolder = receiver as r0_2<WebViewScreenState>
            // Replaces the holder's value with a Data state marked Loaded, whatever the previous
            // state was.
            stateHolder.value = WebViewScreenState.Data(WebViewScreenState.LoadStatus.Loaded)
            Unit
        }
        9 -> {
            val scope = receiver as a_2
            // Each dependency comes from scope: AuthInterceptor and then HeaderInterceptor are
            // passed to builder.a in that order, and AuthenticatorImpl is assigned to g.
            val builder: A_2.a_2 = scope.a(A_2.a_2::class, null, null)
            builder.a(scope.a<x_2>(AuthInterceptor::class, null, null))
            builder.a(scope.a<x_2>(HeaderInterceptor::class, null, null))
            val authenticator: c_2 = scope.a(AuthenticatorImpl::class, null, null)
            builder.g = authenticator
            // The same 30-second value feeds both builder.z and builder.b before A_2 is built from
            // the builder.
            val unit = TimeUnit.SECONDS
            builder.z = xs.c_2.b(30L, unit)
            builder.b(30L, unit)
            return A_2(builder)
        }
        10 -> {
            val viewController = receiver as PasswordViewController
            val viewModel: ContactViewModel = viewController.viewModel
            // Only the first extracted validation error is shown, and an empty error list leaves
            // the UI unchanged.
            ErrorExtractor.extract(viewModel.uiState.value.validation).errors.let {
                if (it.isNotEmpty()) {
                    viewModel.showError(it.first())
                }
            }
            Unit
        }
        11 -> {
            val screen = receiver as TermsFeeScreen
            val viewModel = screen.viewModel
            // The plate-form event for this ad is tracked with the label "sin calculadora" before
            // the calculator sheet opens.
            val plateFormState = PlateFormState(
                screen.adDetail.adId,
                "sin calculadora"
            )
            viewModel.tracker.eventTracker.track(plateFormState)
            (screen.context as FragmentActivity).supportFragmentManager.let {
                CalculatorBottomSheet(screen.adDetail, null, screen.termMonths, screen.feeAmount).show(it, "")
            }
            Unit
        }
        else -> Settings.Secure.getString((receiver as ClipboardHelper).context.applicationContext.contentResolver, "android_id")
    }
    }
}
