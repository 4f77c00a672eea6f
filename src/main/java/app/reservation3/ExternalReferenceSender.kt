/*
 * Sends the view model's refValue through its reservationUseCase; runCatching catches any
 * exception, and its result is discarded.
 */
package app.reservation3

internal class ExternalReferenceSender(
    private val viewModel: AdReservationViewModel
) {
    suspend fun sendExternalReference() {
        viewModel.run {
            kotlin.runCatching {
                reservationUseCase.sendExternalReference(refValue)
            }
        }
    }
}
