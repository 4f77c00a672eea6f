package network

/**
 * Marks a Retrofit call that goes out with the app's common headers.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Headers
