/*
 * Holds one static KoinModule, built at class initialization by Preconditions.module from a
 * KoinModuleLambda created with argument 5.
 */
package app.ui.cache;

import app.ui.setup.KoinModuleLambda;

import di.Preconditions;

import modules.KoinModule;

import org.jetbrains.annotations.NotNull;

public final class SharedCache {
    @NotNull
    public static final KoinModule cache = Preconditions.module(new KoinModuleLambda(5));
}
