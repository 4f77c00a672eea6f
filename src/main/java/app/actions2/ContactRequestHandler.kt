package app.actions2

import connectivity.ConnectivityChecker
import contact.ContactRequest
import keyboard.KeyboardUtils

class ContactRequestHandler(
    private val receiver: ContactFormFragment
) : (String, String, String, String) -> Unit
{

    // Arguments arrive as email, message, phone, name, and callers must keep that order.
    override fun invoke(p1: String, p2: String, p3: String, p4: String)
    {
        val email = p1
        val message = p2
        val phone = p3
        val name = p4
        with(receiver) {
            KeyboardUtils.hideKeyboard(this)
            // A blank phone is sent as null. A missing AD_ID key yields 0.
            val contactRequest = ContactRequest(
                email,
                requireArguments().getInt("AD_ID"),
                message,
                true,
                phone.takeUnless { it.isBlank() },
                name
            )
            // Without a connection, the request is saved instead of sent.
            if (ConnectivityChecker.isConnected(requireContext()))
                viewModel.sendContact(contactRequest)
            else
                viewModel.saveContact(contactRequest)
        }
    }
}
