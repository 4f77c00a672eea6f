package favorites.datasources

/**
 * Why a favorites call failed.
 */
enum class ContactOrigin {
    NotLoggedIn,
    Generic,
    NetworkError,
    ServerError,
}
