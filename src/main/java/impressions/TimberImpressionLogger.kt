/*
 * Sends debug and error messages through Timber under one fixed tag, passing the throwable before
 * the message for errors.
 */
package impressions

import timber.log.Timber

internal class TimberImpressionLogger : ImpressionLogger {

    override fun debug(message: String) {
        Timber.tag("impressions-tracker").d(message)
    }

    override fun error(message: String, error: Throwable) {
        Timber.tag("impressions-tracker").e(error, message)
    }
}
