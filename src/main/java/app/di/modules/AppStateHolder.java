/*
 * Holds one static default state, created once when the class loads.
 */
package app.di.modules;

import Qp.A_2;

import org.jetbrains.annotations.NotNull;

public final class AppStateHolder {

    @NotNull
    public static final rt.a_2 defaultState = A_2.c(new StateModuleDeclaration(0));
}
