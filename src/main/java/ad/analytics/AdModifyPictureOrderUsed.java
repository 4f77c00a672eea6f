/*
 * A stateless singleton event, used through INSTANCE, that reports "Ad Modify Picture Order Used"
 * at version 1 with no properties. It is the modify counterpart of AdPictureOrderUsed and differs
 * from it only in name.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class AdModifyPictureOrderUsed implements AnalyticsEvent {

    @NotNull
    public static final AdModifyPictureOrderUsed INSTANCE = new AdModifyPictureOrderUsed();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Modify Picture Order Used";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
