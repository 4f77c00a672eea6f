package impressions

/**
 * Where the impressions tracker writes its debug lines and errors.
 */
internal interface ImpressionLogger {
    fun debug(message: String)

    fun error(message: String, error: Throwable)
}
