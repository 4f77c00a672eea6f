package logging

import timber.log.Timber

/**
 * Writes the app's log lines through Timber; the companion is the shared instance.
 */
interface Logger {
    fun log(message: String)

    fun info(message: String) = log(message)

    fun debug(message: String) = log(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    companion object : Logger {
        val instance: Logger get() = this

        override fun log(message: String) = Timber.d(message)

        fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
    }
}
