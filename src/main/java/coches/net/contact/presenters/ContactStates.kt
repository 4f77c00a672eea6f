package coches.net.contact.presenters

import messages.PredefinedMessage

/** The phone button: no phone to give, a number to call, or one only to show. */
enum class ContactPhoneState { NoPhone, Visible, Hidden }

enum class ContactPhoneEvent { Call }

/** Where a message goes: the chat, or the seller's e-mail. */
enum class ContactChannel { Messaging, Default }

enum class ContactError { Generic }

/** What the user does on the message buttons. */
sealed class ExtraEquipmentState {
    object ContactClicked : ExtraEquipmentState()

    data class MessageSelected(val message: PredefinedMessage) : ExtraEquipmentState()

    object ChatClicked : ExtraEquipmentState()
}
