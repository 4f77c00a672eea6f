/*
 * Wraps one LoginUseCase in a distinct type, exposed read-only as gigyaStrategy.
 */
package login

import auth.LoginUseCase

class GigyaSessionStrategyHolder(val gigyaStrategy: LoginUseCase)
