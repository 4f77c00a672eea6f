package app.analytics.events;

import app.tracking.AnalyticsEvent;

import java.util.Map;

import kotlin.collections.O_2;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton event, so use INSTANCE. Without an equals override, separate instances are never
 * equal.
 */
public final class AdFavoritedErrorEvent implements AnalyticsEvent {
    @NotNull
    public static final AdFavoritedErrorEvent INSTANCE = new AdFavoritedErrorEvent();

    @Override
    @NotNull
    public final Map<String, Object> getParams() {
        return O_2.c();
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
