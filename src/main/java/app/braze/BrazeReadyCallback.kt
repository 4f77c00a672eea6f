/*
 * Segment ready callback that hands the Braze instance to the vendor's brazeProvider, releasing
 * waiting onBrazeReady calls, then registers Braze's activity lifecycle listener.
 */
package app.braze

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.segment.analytics.Analytics

class BrazeReadyCallback(private val owner: BrazeAnalyticsVendorImpl) : Analytics.Callback<Braze> {
    override fun onReady(braze: Braze?) {
        owner.brazeProvider.complete(braze!!)
        owner.application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }
}
