package contactform

import android.util.Patterns
import app.filter.state.onError
import app.filter.state.onSuccess
import contact.ContactOrigin
import contact.ContactRequest
import contactdata.ContactData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import repository.ContactRepositoryRef
import user.ContactConfigSource

/**
 * The contact form of an ad: fills it with the signed-in user's details and sends the contact to
 * the seller. A contact made without a connection is kept and sent when the form comes back.
 */
class ContactFormPresenter(
    private val origin: ContactOrigin,
    private val contactConfigSource: ContactConfigSource,
    private val contactRepository: ContactRepositoryRef,
) {
    /** The form the presenter drives. */
    interface View {
        fun onContactDataLoaded(contactData: ContactData)

        fun onClose()

        fun showLoading()

        fun showUnknownError()

        fun showInvalidEmailError()

        fun showGenericError()
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var view: View? = null
    private var pendingContact: ContactRequest? = null

    fun attachView(view: View) {
        this.view = view
        pendingContact?.let {
            pendingContact = null
            sendContact(it)
        }
    }

    /** Forgets the view and drops the answers of requests still running. */
    fun stop() {
        view = null
        scope.coroutineContext.cancelChildren()
    }

    /** A signed-out user gets an empty form. */
    fun loadContactData() {
        contactConfigSource.contactData()?.let { view?.onContactDataLoaded(it) }
    }

    fun sendContact(request: ContactRequest) {
        if (!Patterns.EMAIL_ADDRESS.matcher(request.email).matches()) {
            view?.showInvalidEmailError()
            return
        }
        view?.showLoading()
        scope.launch {
            contactRepository.sendContact(
                request.adId.toString(),
                ContactData(request.name, request.email, request.phone, request.conditionsAccepted),
                request.message,
            )
                .onSuccess { view?.onClose() }
                .onError { view?.showGenericError() }
        }
    }

    /** Keeps the contact to send it when the form is shown again; the user is told it was not sent. */
    fun saveContact(request: ContactRequest) {
        pendingContact = request
        view?.showUnknownError()
    }
}
