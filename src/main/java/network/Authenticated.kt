package network

/** Marks a Retrofit call that must carry the signed-in user's credentials. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated
