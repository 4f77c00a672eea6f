/*
 * Static facade over Timber for Java and Kotlin callers, where each method forwards to a single
 * Timber call. log maps to info, trace to verbose, and error and logError both map to error.
 * Nothing is written unless a Timber tree is planted.
 */
package logging

import timber.log.Timber

/** The app's debug log, written through Timber. */
object DebugLog {

    /**
     * Returns the object itself, for Java callers.
     */
    @JvmStatic
    val instance: DebugLog get() = this

    @JvmStatic
    val logger: Logger get() = Logger

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun e(message: String) = Timber.e(message)

    @JvmStatic
    fun e(error: Throwable) = Timber.e(error)

    @JvmStatic
    fun e(error: Throwable, message: String) = Timber.e(error, message)

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun log(error: Throwable, message: String) = Timber.i(error, message)

    @JvmStatic
    fun error(error: Throwable, message: String) = Timber.e(error, message)

    @JvmStatic
    fun logError(error: Throwable, message: String) = Timber.e(error, message)

    @JvmStatic
    fun trace(message: String) = Timber.v(message)

    /**
     * Returns Timber's tagged tree; the tag applies only to the next call made on it.
     */
    @JvmStatic
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    /** Levelled logging for callers that pick the level. */
    object Logger {
        @JvmStatic
        fun debug(message: String) = Timber.d(message)

        @JvmStatic
        fun error(message: String) = Timber.e(message)

        @JvmStatic
        fun error(error: Throwable, message: String) = Timber.e(error, message)

        @JvmStatic
        fun warn(error: Throwable, message: String) = Timber.w(error, message)
    }
}
