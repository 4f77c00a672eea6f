/*
 * Koin factory that returns a new AdsTracker on every call, using neither the scope nor the
 * parameters.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking.AdsTracker

class EmptyServiceDefinition : (Scope, ParametersHolder) -> AdsTracker {
    override fun invoke(scope: Scope, params: ParametersHolder): AdsTracker {
        return AdsTracker()
    }
}
