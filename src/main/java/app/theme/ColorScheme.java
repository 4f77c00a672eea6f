/*
 * Read-only contract exposing four non-null TextStyle values named accent, background, neutral and
 * primary.
 */
package app.theme;

import typography.TextStyle;

import org.jetbrains.annotations.NotNull;

public interface ColorScheme {
    @NotNull
    TextStyle getAccent();

    @NotNull
    TextStyle getBackground();

    @NotNull
    TextStyle getNeutral();

    @NotNull
    TextStyle getPrimary();
}
