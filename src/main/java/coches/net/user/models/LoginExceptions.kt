package coches.net.user.models

/** The login was refused: the account belongs to a professional. */
class ProAccountException : Exception()

/** The email and password do not match. */
class IncorrectLoginException : Exception()

/** The password has expired and must be changed. */
class OldPasswordException : Exception()

/** The account's email has not been verified yet. */
class UnverifiedAccountException : Exception()

/** The account is locked after too many attempts. */
class AccountLockedOutException : Exception()

/** The account has been disabled. */
class AccountDisabledException : Exception()

/** No account has that email. */
class UnknownAccountException : Exception()

/** The server failed to answer. */
class ServerErrorException : Exception()

/** The server asks for a captcha before another attempt. */
class CaptchaRequiredException : Exception()
