package app.account.link

/** No connection to link the accounts. */
class NoConnectionError : Exception()

/** The accounts could not be linked, e.g. a wrong password. */
class LinkAccountsError : Exception()

/** The password-recovery email could not be sent. */
class RecoverPasswordError : Exception()

/** Any other failure. */
class GenericError : Exception()
