package app.payment

/** Why a purchase did not end in a payment. */
sealed class PaymentError(message: String? = null) : Exception(message) {
    sealed class Purchase(message: String?) : PaymentError(message) {
        /** The user closed the payment sheet. */
        class Cancelled : Purchase("Purchase cancelled")

        /** Play could not take the payment now; it may be tried again. */
        class Retry(message: String?) : Purchase(message)

        /** Play refused the payment. */
        class Failed(message: String?) : Purchase(message)
    }
}
