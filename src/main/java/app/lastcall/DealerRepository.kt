/*
 * Each case is a singleton object with no data, so callers can tell failures apart with when.
 */
package app.lastcall

/**
 * Why a last-call request failed.
 */
sealed class DealerRepository {
    object OriginNotSuitable : DealerRepository()
    object LastCallAlreadyExists : DealerRepository()
    object DealerAlreadyContacted : DealerRepository()
    object DealerNotFound : DealerRepository()
    object UnknownError : DealerRepository()
    object NetworkError : DealerRepository()
}
