package app.actions2

import account.loginsplash.LoginSplashCallback
import androidx.compose.runtime.Composable

/**
 * The form of [fragment]: filled with the contact data it has loaded, sending through
 * [ContactRequestHandler] and opening the linked conditions through the fragment's navigator.
 */
@Composable
fun ContactFormContent(fragment: ContactFormFragment, description: String) {
    ContactForm(
        onContactClick = ContactRequestHandler(fragment),
        onConditionsOrPrivacyClick = LoginSplashCallback(fragment, 1),
        description = description,
        contact = fragment.contactState.value,
        enabled = true,
    )
}
