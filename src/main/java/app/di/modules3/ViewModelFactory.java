/*
 * Builds a FeatureFlagRepository: invoke takes the scope and its extras, resolves a FeatureFlag
 * through the scope, and wraps it in a repository.
 */
package app.di.modules3;

import flags.FeatureFlag;

import injection.ParamsFactory;

import kotlin.jvm.functions.Function2;

import repository.FeatureFlagRepository;

public final class ViewModelFactory implements Function2 {
    @Override
    public final Object invoke(Object single, Object extras) {
        // The first argument must be of the scope type, or the cast throws ClassCastException.
        wt.a_2 scope = (wt.a_2) single;
        final FeatureFlag featureFlag = (FeatureFlag) scope.a(ParamsFactory.resolve(scope, "$this$single", (tt.a_2) extras, "it", FeatureFlag.class), null, null);
        // Each call returns a new repository instance.
        return new FeatureFlagRepository(featureFlag);
    }
}
