/*
 * Rx success callback for a phone contact request. It marks the ad as contacted on any attached
 * view, opens the dialer with the response and records a lead.
 */
package recommendations2

import contact.ContactOrigin
import io.reactivex.rxjava3.functions.Consumer
import optional.Optionals

class ContactResponseConsumer(val presenter: RecommendationsPresenterImp, val contactOriginView: ContactOrigin.Listener, val adId: String) : Consumer<String> {

	override fun accept(response: String) {
		val attachedView = Optionals.ofNullable(presenter.view)
		if (attachedView.isPresent()) {
			attachedView.get().onContacted(adId.toInt())
		}
		presenter.navigator.openDialer(response)
		presenter.contactTracker.trackLead(contactOriginView, adId)
	}
}
