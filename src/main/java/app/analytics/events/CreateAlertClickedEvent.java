package app.analytics.events;

import app.di.MapFactory;
import app.tracking.AnalyticsEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton event. PARAMS is built once in the static block, and every getParams call returns that
 * same map.
 */
public final class CreateAlertClickedEvent implements AnalyticsEvent {
    @NotNull
    public static final CreateAlertClickedEvent INSTANCE = new CreateAlertClickedEvent();
    @NotNull
    public static final Map<String, String> PARAMS;

    static {
        String string = "List Alert Clicked";
        PARAMS = MapFactory.mapOf("hit_origin", string);
    }

    @Override
    @NotNull
    public final Map<String, String> getParams() {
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
