/*
 * Another single-field wrapper around a LoginUseCase, a separate type from
 * GigyaSessionStrategyHolder.
 */
package login

import auth.LoginUseCase

class GigyaStrategyHolder(val gigyaStrategy: LoginUseCase)
