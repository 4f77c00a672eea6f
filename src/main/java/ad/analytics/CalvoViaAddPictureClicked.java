/*
 * A stateless singleton event, used through INSTANCE, that reports "Ad Insertion Add Picture
 * Clicked" at version 1 with an empty property map. AdModifyAddPictureClicked is its modify
 * counterpart and differs only in name.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.AnalyticsEvent;

public final class CalvoViaAddPictureClicked implements AnalyticsEvent {

    @NotNull
    public static final CalvoViaAddPictureClicked INSTANCE = new CalvoViaAddPictureClicked();

    @Override // tracking.AnalyticsEvent
    public final Map getProperties() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override // tracking.AnalyticsEvent
    public final String getName() {
        return "Ad Insertion Add Picture Clicked";
    }

    @Override // tracking.AnalyticsEvent
    public final int getVersion() {
        return 1;
    }
}
