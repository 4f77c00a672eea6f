/*
 * Analytics event named "Ad Shared Clicked" at version 1, used through the shared INSTANCE, with
 * one hit_origin property, "List 3p Menu Ad Shared Clicked". Equality depends only on the class,
 * and the hash code is a fixed constant, so all instances are interchangeable as map keys or set
 * members.
 */
package app.analytics.events;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import tracking.AnalyticsEvent;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ShareAdClickedEvent implements AnalyticsEvent {
    @NotNull
    public static final Map<String, String> PARAMS;
    @NotNull
    public static final ShareAdClickedEvent INSTANCE = new ShareAdClickedEvent();
    @NotNull
    public static final String NAME;

    static {
        NAME = "Ad Shared Clicked";
        String string = "List 3p Menu Ad Shared Clicked";
        // The params map is built once and the same map is returned on every getProperties call.
        PARAMS = MapsKt.mapOf(new Pair<>("hit_origin", string));
    }

    @Override
    @NotNull
    public final Map<String, String> getProperties() {
        return PARAMS;
    }

    @Override
    @NotNull
    public final String getName() {
        return NAME;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false, and any other instance of
        // this class returns true because no per-instance state exists.
        if (!(other instanceof ShareAdClickedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final int hashCode() {
        return 802743233;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ShareAdClicked";
    }
}
