/*
 * Builds a ContactRequest from the four form fields and the fragment's AD_ID argument, then sends
 * it when online or saves it otherwise.
 */
package app.actions2

import connectivity.ConnectivityChecker
import contact.ContactRequest
import util.KeyboardUtils

class ContactRequestHandler(
    private val receiver: ContactFormFragment
) : (String, String, String, String) -> Unit
{

    // Arguments arrive as name, email, phone, message, the order ContactForm passes them in.
    override fun invoke(p1: String, p2: String, p3: String, p4: String)
    {
        val name = p1
        val email = p2
        val phone = p3
        val message = p4
        with(receiver) {
            KeyboardUtils.hide(this)
            // A blank phone becomes null, so spaces alone count as no phone; requireArguments
            // throws if the fragment has no arguments.
            val contactRequest = ContactRequest(
                email,
                requireArguments().getInt("AD_ID"),
                message,
                true,
                phone.takeUnless { it.isBlank() },
                name
            )
            if (ConnectivityChecker.isConnected(requireContext()))
                viewModel.sendContact(contactRequest)
            else
                viewModel.saveContact(contactRequest)
        }
    }
}
