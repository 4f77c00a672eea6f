/*
 * Routes a single-argument callback to one of five actions chosen by kind. Each action casts
 * target and value to the types it needs, so a kind paired with the wrong target or value throws
 * ClassCastException at the cast.
 */
package appointment

import adimages.AdImageObserverHolder
import alerts.Alert
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.motor.calvovia.fields.ImageFieldView
import com.fenlelia.motor.rating.feedback.FeedbackEffect
import com.fenlelia.motor.rating.feedback.FeedbackHost
import domain.Dealer
import filter.AdFilterViewModel
import ratingtracking.FeedbackEngaged
import ratingui.FeedbackUiEvent

/** Shared single-argument callback; [kind] selects which action runs. */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val dealer = value as Dealer
            val holder = target as OfferIdHolder
            // The use case receives the holder's whole dealer list together with the chosen
            // dealer.
            holder.useCase.value.dealerSelectedHost(holder.availableDealers, dealer)
            Unit
        }
        // This branch returns whatever selectImageByUrl returns; the other branches return Unit.
        1 -> ImageFieldView.selectImageByUrl(target as ImageFieldView, value as String)
        2 -> {
            (value as LifecycleOwner).lifecycle.addObserver((target as AdImageObserverHolder).observer.value)
            Unit
        }
        3 -> {
            val event = value as FeedbackUiEvent
            val host = target as FeedbackHost
            // The engagement is tracked before the OptionSelected effect is sent, and both use the
            // same event id.
            host.analytics.track(FeedbackEngaged(event.id))
            host.blackTemplate.observe(FeedbackEffect.OptionSelected(event.id))
            Unit
        }
        else -> {
            // Every kind other than 0 to 3, negative ones included, posts the value as an alert.
            val alert = value as Alert
            (target as AdFilterViewModel).alerts().postValue(alert)
            Unit
        }
    }
}
