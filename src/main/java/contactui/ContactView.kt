/*
 * Defines what the ad's message buttons must offer a presenter: setting up a contact channel, a
 * stream of equipment-choice events, loading and error states, and rendering a
 * ContactMessagePresenter command.
 */
package contactui

import coches.net.contact.presenters.ContactChannel
import coches.net.contact.presenters.ContactError
import coches.net.contact.presenters.ContactMessagePresenter
import coches.net.contact.presenters.ExtraEquipmentState
import io.reactivex.rxjava3.core.Observable

/** The message buttons of the ad's contact buttons. */
internal interface ContactView {
    fun setupChannel(channel: ContactChannel)

    fun getEventsMessage(): Observable<ExtraEquipmentState>

    fun showLoading()

    fun hideLoading()

    fun showError(error: ContactError)

    fun render(command: ContactMessagePresenter.Command)
}
