package account.signin

/** What the sign-in screen opens on: the login form or the sign-up form. */
enum class SignInMode { LOGIN, SIGNUP }
