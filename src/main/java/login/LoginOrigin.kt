package login

/** What the user was doing when asked to sign in, so the login screen can say why. */
enum class LoginOrigin {
    CONTACT,
    DISCARDS,
    FAVORITES,
    RESERVATION,
    SEARCHES,
}
