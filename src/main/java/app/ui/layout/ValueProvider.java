/*
 * Declares one provide method that takes a callback and returns a value.
 */
package app.ui.layout;

import G9.l_2;

import org.jetbrains.annotations.NotNull;

public interface ValueProvider {
    Object provide(@NotNull l_2 callback);
}
