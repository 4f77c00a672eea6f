/*
 * Formats one of two log messages chosen by caseIndex. Case 0 reports a file read failure for a
 * File target. Any other case reports a malformed host or IP address that will be dropped from
 * Network Requests tracking.
 */
package app.persistence

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.Locale

class HostMessageLambda(
    val target: Any?,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val pathName = (target as File).path
                java.lang.String.format(Locale.US, "Unable to read data from file: %s", pathName)
            }
            else -> {
                // A null target is formatted as the text "null".
                java.lang.String.format(Locale.US, "You are using a malformed host or ip address \"%s\" to setup %s tracking. It will be dropped.", target as String?, "Network Requests")
            }
        }
    }
}
