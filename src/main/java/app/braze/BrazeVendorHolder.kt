package app.braze

import consents.ConsentsManager
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable

/**
 * Pairs the consents manager with the Braze vendor; both are fixed at construction.
 */
class BrazeVendorHolder(
    val consentsManager: ConsentsManager,
    val brazeVendor: BrazeAnalyticsVendor,
) {
    /** Once the consents are answered, wipes Braze's data if they deny it. */
    fun refresh(): Completable = rxCompletable {
        consentsManager.awaitReadyAndCheck()
        brazeVendor.wipeDataIfDenied()
    }
}
