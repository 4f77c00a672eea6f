// Stand-in for the Google Mobile Ads SDK's RtbAdapter (play-services-ads-api is not served).
package com.google.android.gms.ads.mediation.rtb

import android.content.Context
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationConfiguration

/**
 * Lacks the SDK's ad-loading methods; only signals and setup remain.
 */
abstract class RtbAdapter {
    abstract fun getVersionInfo(): VersionInfo
    abstract fun getSDKVersionInfo(): VersionInfo
    abstract fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: MutableList<MediationConfiguration>,
    )
    abstract fun collectSignals(data: RtbSignalData, signalCallbacks: SignalCallbacks)
}
