package app.navigation2;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsTracker {
    /**
     * All four strings must be non-null.
     */
    void trackEvent(@NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull String str4);
}
