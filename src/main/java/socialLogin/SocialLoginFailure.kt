package socialLogin

/** The social sign-up ended with an error. */
class SocialLoginFailure : Exception()
