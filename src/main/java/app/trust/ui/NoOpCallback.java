/*
 * Exposes one shared instance of a TitledDetailTarget subclass that adds no members.
 */
package app.trust.ui;

import org.jetbrains.annotations.NotNull;

public final class NoOpCallback extends TitledDetailTarget {

    @NotNull
    public static final NoOpCallback instance = new NoOpCallback();
}
