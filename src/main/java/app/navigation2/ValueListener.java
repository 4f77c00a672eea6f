package app.navigation2;

import org.jetbrains.annotations.NotNull;

public interface ValueListener {
    /**
     * The value passed in must not be null.
     */
    void onValue(@NotNull String str);
}
