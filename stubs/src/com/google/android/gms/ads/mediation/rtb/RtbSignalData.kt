// Stand-in for the Google Mobile Ads SDK's RtbSignalData (play-services-ads-api is not served).
package com.google.android.gms.ads.mediation.rtb

class RtbSignalData
