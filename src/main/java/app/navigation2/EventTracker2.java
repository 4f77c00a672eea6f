package app.navigation2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface EventTracker2 {
    /**
     * The name must be non-null, but the list may be null.
     */
    void trackEvent(@NotNull String str, List<String> list);
}
