// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads-api is not served).
package com.google.android.gms.ads

open class AdRequest {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
