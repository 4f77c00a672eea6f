package app.ui.cache;

import app.ui.setup.KoinModuleLambda;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import org.jetbrains.annotations.NotNull;

public final class SharedCache {
    /**
     * Built once when the class is initialized, and every reader shares it.
     */
    @NotNull
    public static final Module cache = ModuleDSLKt.module(false, (Function1) new KoinModuleLambda(5));
}
