package googlelogin

import auth.LoginUseCase

/** The Google sign-in, done by the Gigya login use case. */
class GoogleLoginUseCase(val loginUseCase: LoginUseCase)
