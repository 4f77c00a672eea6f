// Stand-in for the Google Mobile Ads SDK's VersionInfo (play-services-ads-api is not served).
package com.google.android.gms.ads

class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int)
