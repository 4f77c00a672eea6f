/*
 * Holds one static module, built at class load from ModuleInitializer(7).
 */
package app.tracking;

import Qp.A_2;

import app.di.definitions.ModuleInitializer;

import org.jetbrains.annotations.NotNull;

public final class UserModule {
    @NotNull
    public static final rt.a_2 module = A_2.c(new ModuleInitializer(7));
}
