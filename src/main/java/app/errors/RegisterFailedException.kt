package app.errors

/** The account could not be made. */
class RegisterFailedException : Exception()
