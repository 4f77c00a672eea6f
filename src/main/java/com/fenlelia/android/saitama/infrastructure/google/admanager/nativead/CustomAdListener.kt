package com.fenlelia.android.saitama.infrastructure.google.admanager.nativead

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * Told when the user clicks an asset of a custom-format native ad.
 */
interface CustomAdListener {
    fun onCustomAdClicked(ad: NativeCustomFormatAd, assetName: String)
}
