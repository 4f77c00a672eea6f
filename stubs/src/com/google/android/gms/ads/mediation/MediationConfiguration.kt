// Stand-in for the Google Mobile Ads SDK's MediationConfiguration (play-services-ads-api is not served).
package com.google.android.gms.ads.mediation

class MediationConfiguration
