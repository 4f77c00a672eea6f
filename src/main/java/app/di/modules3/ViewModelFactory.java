package app.di.modules3;

import app.events.FeatureFlag;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import org.koin.core.scope.Scope;

import repository.FeatureFlagRepository;

public final class ViewModelFactory implements Function2 {
    /**
     * Each call builds a new FeatureFlagRepository around the FeatureFlag resolved from the scope.
     */
    @Override
    public final Object invoke(Object single, Object extras) {
        Scope scope = (Scope) single;
        final FeatureFlag featureFlag = (FeatureFlag) scope.get(JvmClassMappingKt.getKotlinClass(FeatureFlag.class), null, null);
        return new FeatureFlagRepository(featureFlag);
    }
}
