/*
 * Holds one static dependency, built once at class load from a DispatchFunction1 created with
 * argument 8.
 */
package app.di9;

import app.analytics.station.DispatchFunction1;

import Qp.A_2;

import org.jetbrains.annotations.NotNull;

public final class NetworkModule {

    @NotNull
    public static final rt.a_2 dependency = A_2.c(new DispatchFunction1(8));
}
