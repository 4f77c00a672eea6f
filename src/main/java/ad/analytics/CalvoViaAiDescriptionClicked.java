/*
 * A stateless singleton event, used through INSTANCE, that reports "Ad Insertion AI Description
 * Clicked" at version 1. It sends no properties, so the name and version alone identify it.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class CalvoViaAiDescriptionClicked implements AnalyticsEvent {

    @NotNull
    public static final CalvoViaAiDescriptionClicked INSTANCE = new CalvoViaAiDescriptionClicked();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Insertion AI Description Clicked";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
