package phonecontact

import coches.net.contact.presenters.ContactPhoneEvent
import coches.net.contact.presenters.ContactPhoneState
import io.reactivex.rxjava3.core.Observable

/** The phone button of the ad's contact buttons. */
interface ContactPhoneView {
    fun showState(state: ContactPhoneState)

    fun getEvents(): Observable<ContactPhoneEvent>

    fun showLoading()
}
