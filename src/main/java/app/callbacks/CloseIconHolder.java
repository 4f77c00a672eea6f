/*
 * Wraps the stateless CloseIconContent singleton once, when the class loads, in a ComposableLambda
 * with a fixed key, and keeps it in the static closeIcon field.
 */
package app.callbacks;

import composable.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class CloseIconHolder {
    @NotNull
    public static final ComposableLambda closeIcon;

    static {
        CloseIconContent content = CloseIconContent.INSTANCE;
        closeIcon = new ComposableLambda(false, -204028903, content);
    }
}
