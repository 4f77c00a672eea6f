package account.errors

/** A social sign-in found no account yet: it is finished with the account's email and registration token. */
class SocialLoginRequiredException(val email: String?, val token: String?) : Exception("Social login requires registration")

/**
 * A social sign-in found an account of another provider with that email: the two must be linked,
 * with the social login's registration token and the existing account's password.
 */
class LinkAccountsRequiredException(val provider: String?, val email: String? = null, val regToken: String? = null) :
    Exception("Accounts must be linked")
