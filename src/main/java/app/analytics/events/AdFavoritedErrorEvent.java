/*
 * Analytics event named "Ad Favorited Error" at version 1, used through the shared INSTANCE; it
 * sends no properties, since getProperties returns an empty map on every call.
 */
package app.analytics.events;

import tracking.AnalyticsEvent;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class AdFavoritedErrorEvent implements AnalyticsEvent {
    @NotNull
    public static final AdFavoritedErrorEvent INSTANCE = new AdFavoritedErrorEvent();

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        return MapsKt.emptyMap();
    }

    @Override
    @NotNull
    public final String getName() {
        return "Ad Favorited Error";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
