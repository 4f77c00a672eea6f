package app.login

/**
 * Where a sign-in request comes from; the sign-in screens tell the user why and track it. The
 * home opens its own sign-in sheet for HOME and waits for the result for ALERTS and SEARCHES, so
 * the order of the entries matters.
 */
enum class PaymentMethod {
    DEFAULT,
    FAVORITES,
    HOME,
    CONTACT,
    DISCARDS,
    RESERVATION,
    LAST_VIEWED,
    MY_ADS,
    INBOX,
    PROFILE,
    ALERTS,
    SEARCHES,
}
