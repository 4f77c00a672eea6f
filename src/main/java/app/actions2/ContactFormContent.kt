package app.actions2

import androidx.compose.runtime.Composable

/**
 * The form of [fragment]: filled with the contact data it has loaded, sending through
 * [ContactRequestHandler] and opening the linked conditions through the fragment's navigator.
 */
@Composable
fun ContactFormContent(fragment: ContactFormFragment, description: String) {
    ContactForm(
        onContactClick = ContactRequestHandler(fragment),
        // Only the exact links "TOS" and "PRIVACY" navigate; any other is ignored.
        onConditionsOrPrivacyClick = { link: String ->
            if (link == "TOS") fragment.navigator.openTermsOfService() else if (link == "PRIVACY") fragment.navigator.openPrivacyPolicy()
        },
        description = description,
        contact = fragment.contactState.value,
        enabled = true,
    )
}
