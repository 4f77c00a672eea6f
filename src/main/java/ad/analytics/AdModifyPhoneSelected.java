package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Singleton reached through INSTANCE. It is the modify counterpart of CalvoViaPhoneSelected,
 * and only the name string differs.
 */
public final class AdModifyPhoneSelected implements AnalyticsEvent {

    @NotNull
    public static final AdModifyPhoneSelected INSTANCE = new AdModifyPhoneSelected();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Modify Phone Selected";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
