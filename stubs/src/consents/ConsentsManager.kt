// Stand-in for the consent library's ConsentsManager interface (company library, not served): what the app's Didomi wrapper implements.
package consents

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import consent.ConsentAwareVendor
import consent.ConsentCategory
import consent.ConsentStatus

interface ConsentsManager {
    fun initialize()
    fun getVendorConsent(vendor: ConsentAwareVendor): ConsentStatus
    fun getConsentIfPurposesChanged(vendor: ConsentAwareVendor): ConsentStatus?
    fun setOnNoticeHidden(onNoticeHidden: () -> Unit)
    suspend fun showConsentsNoticeIfNeeded(activity: Activity, timeoutMs: Long)
    suspend fun awaitReadyAndCheck()
    suspend fun showPreferences(activity: FragmentActivity): List<ConsentCategory>
}
