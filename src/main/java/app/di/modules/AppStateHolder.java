package app.di.modules;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class AppStateHolder {

    /**
     * Built once when the class initialises, from ModuleDefinitions(0), and shared by every
     * reader.
     */
    @NotNull
    public static final Module defaultState = ModuleDSLKt.module(false, (Function1) new ModuleDefinitions(0));
}
