/*
 * Defines one shared analytics event for a list view. It is built once with fixed event and page
 * names, the ADS category, the LIST page type, a section, no extra properties and a flags value of
 * 1. All of these are handed straight to BaseEvent.
 */
package app.analytics.event;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.EventCategory;
import tracking.PageType;
import tracking.BaseEvent;

public final class RalraVikScreenViewedEvent extends BaseEvent {

    @NotNull
    public static final RalraVikScreenViewedEvent instance = new RalraVikScreenViewedEvent("List Viewed", "listado de chollos de vn", EventCategory.ADS, PageType.LIST, "coches", (Map) null, 1);

    /**
     * Any two RalraVikScreenViewedEvent objects compare equal, whatever they were built with, so a
     * new one made through the public constructor still matches instance. hashCode returns a
     * constant to stay consistent with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RalraVikScreenViewedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1754153921;
    }

    @Override
    @NotNull
    public final String toString() {
        return "RalraVikScreenViewed";
    }

    public RalraVikScreenViewedEvent(String eventName, String pageName, EventCategory eventCategory, PageType pageType, String section, Map properties, int flags) {
        super(eventName, pageName, eventCategory, pageType, section, properties, flags);
    }
}
