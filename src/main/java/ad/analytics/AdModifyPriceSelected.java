package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Stateless singleton reached through INSTANCE. It is the modify counterpart of
 * CalvoViaPriceSelected and differs from it only in name.
 */
public final class AdModifyPriceSelected implements AnalyticsEvent {

    @NotNull
    public static final AdModifyPriceSelected INSTANCE = new AdModifyPriceSelected();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Modify Price Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
