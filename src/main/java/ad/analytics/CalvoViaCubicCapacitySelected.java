/*
 * A stateless singleton event, used through INSTANCE, that reports "Ad Insertion Cubic Capacity
 * Selected" at version 1. It sends no properties, so the name and version alone identify it.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class CalvoViaCubicCapacitySelected implements AnalyticsEvent {

    @NotNull
    public static final CalvoViaCubicCapacitySelected INSTANCE = new CalvoViaCubicCapacitySelected();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Insertion Cubic Capacity Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
