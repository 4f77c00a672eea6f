package app.navigation2;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback {
    /**
     * The result passed in must not be null.
     */
    void onResult(@NotNull CallbackResult callbackResult);
}
