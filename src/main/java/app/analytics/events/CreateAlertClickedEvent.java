/*
 * Analytics event named "Create Alert Clicked" at version 1, used through the shared INSTANCE. Its
 * properties are one hit_origin entry set to "List Alert Clicked". The static initializer builds
 * that map once, and every getProperties call returns the same map.
 */
package app.analytics.events;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import tracking.AnalyticsEvent;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class CreateAlertClickedEvent implements AnalyticsEvent {
    @NotNull
    public static final CreateAlertClickedEvent INSTANCE = new CreateAlertClickedEvent();
    @NotNull
    public static final Map<String, String> PARAMS;

    static {
        String string = "List Alert Clicked";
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
        return "Create Alert Clicked";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
