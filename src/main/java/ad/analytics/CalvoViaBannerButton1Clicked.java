package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

/**
 * Singleton whose parameters are fixed at class load. They carry the same hit_information value as
 * CalvoViaBannerCloseButtonClicked.
 */
public final class CalvoViaBannerButton1Clicked implements AnalyticsEvent {

    @NotNull
    public static final CalvoViaBannerButton1Clicked INSTANCE = new CalvoViaBannerButton1Clicked();

    @NotNull
    public static final Map PARAMS;

    static {
        // Built once and returned by every getProperties call, so all callers share this one map.
        PARAMS = java.util.Collections.singletonMap("hit_information", "informar cognition");
    }

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return PARAMS;
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Insertion Banner Button 1 Clicked";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
