/*
 * A BaseEvent subclass whose shared INSTANCE describes the "Home Viewed" landing-page view, using
 * HOME category, version 1, and homepage as both screen name and label.
 */
package app.analytics.events3;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.BaseEvent;
import tracking.EventCategory;
import tracking.PageType;
public final class HomeViewedEvent extends BaseEvent {

    @NotNull
    public static final HomeViewedEvent INSTANCE = new HomeViewedEvent(
            "Home Viewed",
            "homepage",
            EventCategory.HOME,
            PageType.LANDING,
            "homepage",
            null,
            1
    );

    public HomeViewedEvent(String name, String screenName, EventCategory category, PageType page, String label, Map properties, int version) {
        super(name, screenName, category, page, label, properties, version);
    }

}
