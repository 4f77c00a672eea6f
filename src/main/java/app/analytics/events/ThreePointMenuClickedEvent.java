/*
 * Analytics event reported under the generic name "Button Clicked" at version 1. It is told apart
 * by its two properties: hit_information "List 3 Point Menu Clicked" and hit_origin "List Ad". All
 * instances compare equal and share one constant hash code.
 */
package app.analytics.events;

import tracking.AnalyticsEvent;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class ThreePointMenuClickedEvent implements AnalyticsEvent {
    @NotNull
    public static final ThreePointMenuClickedEvent INSTANCE = new ThreePointMenuClickedEvent();
    @NotNull
    public static final String NAME;
    @NotNull
    public static final Object PARAMS;

    static {
        NAME = "Button Clicked";
        PARAMS = MapsKt.mapOf(new Pair<>("hit_information", "List 3 Point Menu Clicked"), new Pair<>("hit_origin", "List Ad"));
    }

    @Override
    @NotNull
    public final Map<String, String> getProperties() {
        // PARAMS is typed Object, so it is cast back to a Map here without any check; it must go
        // on holding the String-to-String map that the static initializer built.
        return (Map) PARAMS;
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
        if (!(other instanceof ThreePointMenuClickedEvent)) {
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
        return 2084713978;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ThreePointMenuClicked";
    }
}
