package app.navigation2;

import org.jetbrains.annotations.NotNull;

public interface ActionListener {
    /**
     * The action string must be non-null, but the target may be null.
     */
    void onAction(@NotNull String str, TitledDetailTarget titledDetailTarget);
}
