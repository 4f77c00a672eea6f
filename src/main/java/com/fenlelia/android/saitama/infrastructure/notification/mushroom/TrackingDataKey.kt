/*
 * Pairs each tracking data entry with the string key it is stored under.
 */
package com.fenlelia.android.saitama.infrastructure.notification.mushroom

public enum class TrackingDataKey(public val key: String) {
    PRODUCT("product"),
    QUERY_TYPE("queryType"),
    QUERY("query"),
    EXPERIMENTATION("experimentation"),
    AD_SENSE_TRACKING_DATA("adSenseTrackingData")
}
