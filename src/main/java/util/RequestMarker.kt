package util

/**
 * Marks a Retrofit call whose request the app tags for the backend.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestMarker
