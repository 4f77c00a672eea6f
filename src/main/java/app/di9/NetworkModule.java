package app.di9;

import app.analytics.station.DispatchFunction1;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import org.jetbrains.annotations.NotNull;

public final class NetworkModule {

    /**
     * Created once when the class loads, and shared by every reader.
     */
    @NotNull
    public static final Module dependency = ModuleDSLKt.module(false, (Function1) new DispatchFunction1(8));
}
