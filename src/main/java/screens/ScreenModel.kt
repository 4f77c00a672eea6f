package screens

/** A screen's model: it records what went wrong in its [logger]'s sink and shows an error. */
interface ScreenModel {
    val logger: Logger

    fun onError(error: Throwable)

    interface Logger {
        val sink: Sink
    }

    interface Sink {
        fun record()
    }
}
