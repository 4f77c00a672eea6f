package app.analytics;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import org.jetbrains.annotations.NotNull;

public final class DependencyHolder {
    /**
     * Built once when the class loads and shared by every caller.
     */
    @NotNull
    public static final Module instance = ModuleDSLKt.module(false, (Function1) new AnalyticsConfig(0));
}
