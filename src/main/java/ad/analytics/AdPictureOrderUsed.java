/*
 * A stateless singleton event, used through INSTANCE, that reports "Ad Picture Order Used" at
 * version 1 with no properties. AdModifyPictureOrderUsed is the same event for the modify flow.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class AdPictureOrderUsed implements AnalyticsEvent {

    @NotNull
    public static final AdPictureOrderUsed INSTANCE = new AdPictureOrderUsed();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Picture Order Used";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
