/*
 * Forwards each log call to one logger picked at construction: the Timber-backed one if the Timber
 * class loads, otherwise the Logcat one.
 */
package impressions

internal class DefaultImpressionLogger : ImpressionLogger {

    private val logger = runCatching { Class.forName("timber.log.Timber") }.fold(
        onSuccess = { TimberImpressionLogger() },
        onFailure = { LogcatImpressionLogger() },
    )

    override fun debug(message: String) {
        logger.debug(message)
    }

    override fun error(message: String, error: Throwable) {
        logger.error(message, error)
    }
}
