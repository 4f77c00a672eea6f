/*
 * Koin factory that resolves a FeatureFlagRunner from the scope and binds it to a fixed flag name
 * in a new MushroomFlag; the parameters go unused.
 */
package app.di.modules3

import app.events.FeatureFlagRunner
import flags.MushroomFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MushroomFlagDefinition : (Scope, ParametersHolder) -> MushroomFlag {
    override fun invoke(scope: Scope, params: ParametersHolder): MushroomFlag {
        val provider: FeatureFlagRunner = scope.get()
        return MushroomFlag(
            provider = provider,
            flagName = "ff_android_adit_mushroom"
        )
    }
}
