package app.tracking;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import app.di.definitions.ModuleInitializer;

import org.jetbrains.annotations.NotNull;

public final class UserModule {
    @NotNull
    public static final Module module = ModuleDSLKt.module(false, (Function1) new ModuleInitializer(7));
}
