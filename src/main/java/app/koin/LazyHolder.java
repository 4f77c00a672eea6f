package app.koin;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one module, built when this class is first used.
 */
public final class LazyHolder {
    @NotNull
    public static final Module instance = ModuleDSLKt.module(false, (Function1) new KoinModuleLambda(0));
}
