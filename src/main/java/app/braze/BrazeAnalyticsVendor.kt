package app.braze

import analytics.FenleliaAnalyticsSetup
import com.braze.Braze
import consent.ConsentAwareVendor

/**
 * The Braze destination: set up through Segment, and wiped when its consent is denied.
 */
interface BrazeAnalyticsVendor : FenleliaAnalyticsSetup, ConsentAwareVendor {
    fun isConsentGiven(): Boolean

    fun clearData()

    fun wipeDataIfDenied()

    fun onBrazeReady(func: (Braze) -> Unit)
}
