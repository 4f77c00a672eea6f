/*
 * Function object whose type picks the mapping: a ResolveInfo to its package name, a bridge entry
 * to its text indented by two tabs, or, for any other type, an error log that ignores the input
 * and returns Unit.
 */
package myads.share

import android.content.pm.ResolveInfo
import app.log.DebugLog
import app.zipline.bridge.BridgeEntry

class ShareHelperFunction(val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val info = value as ResolveInfo
                return info.activityInfo.packageName
            }
            1 -> {
                val bridgeEntry = value as BridgeEntry
                return "\t\t" + bridgeEntry.text
            }
            else -> {
                DebugLog.logger.error("Failed to load updated user profile")
                return Unit
            }
        }
    }
}
