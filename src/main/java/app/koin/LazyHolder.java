/*
 * Holds a single KoinModule, created once when the class first loads.
 */
package app.koin;

import dsl.Preconditions;

import di.KoinModule;

import org.jetbrains.annotations.NotNull;

public final class LazyHolder {
    @NotNull
    public static final KoinModule instance = Preconditions.create(new KoinModuleLambda(0));
}
