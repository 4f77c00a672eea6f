/*
 * A stateless singleton event, used through INSTANCE, that reports "Ad Insertion Car Plate Process
 * Success" at version 1. It sends no properties, so the name and version alone identify it.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class CalvoViaCarPlateProcessSuccess implements AnalyticsEvent {

    @NotNull
    public static final CalvoViaCarPlateProcessSuccess INSTANCE = new CalvoViaCarPlateProcessSuccess();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Insertion Car Plate Process Success";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
