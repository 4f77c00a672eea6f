package contact.request

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The phone form of the dialog: "not now" goes on to the chat without a phone, send hands the
 * number to the view model, and "don't ask again" closes the dialog.
 */
@Composable
fun ContactPhoneScreen(fragment: ContactPhoneDialogFragment) {
    PhoneRequestContent(
        onClickChat = remember(fragment) { { fragment.onPhoneResult(false) } },
        onClickSend = remember(fragment) { PhoneInputAction(fragment) },
        onClickNotShowAnymore = remember(fragment) { DismissAction(fragment) },
    )
}
