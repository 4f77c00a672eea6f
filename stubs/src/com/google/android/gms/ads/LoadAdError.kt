// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads-api is not served).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String)
