/*
 * Two non-null callbacks: one shows a ContactOrigin, one posts a DetailState.
 */
package ad.detail;

import org.jetbrains.annotations.NotNull;

public interface DetailEventSink {
    void showEvent(@NotNull ContactOrigin contactOrigin);

    void postEvent(@NotNull DetailState detailState);
}
