package app.account.link

/** The terms must be accepted before signing up. */
class ConsentMissingError : Exception()
