/*
 * A stateless singleton event, used through INSTANCE, that reports "Ad Insertion Price Selected"
 * at version 1 with an empty property map. AdModifyPriceSelected is its modify counterpart and
 * differs only in name.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class CalvoViaPriceSelected implements AnalyticsEvent {

    @NotNull
    public static final CalvoViaPriceSelected INSTANCE = new CalvoViaPriceSelected();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Insertion Price Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
