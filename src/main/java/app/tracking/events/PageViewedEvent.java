/*
 * Page-view analytics event whose preset instance describes the comparador screen: category
 * MY_ACCOUNT, page type INFORMATION, label favoritos, no extra map, version 1.
 */
package app.tracking.events;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.BaseEvent;
import tracking.EventCategory;
import tracking.PageType;
public final class PageViewedEvent extends BaseEvent {

    @NotNull
    public static final PageViewedEvent instance = new PageViewedEvent("Page Viewed", "comparador", EventCategory.MY_ACCOUNT, PageType.INFORMATION, "favoritos", null, 1);

    /**
     * Forwards all seven arguments to BaseEvent unchanged and adds no state of its own.
     */
    public PageViewedEvent(String name, String screenName, EventCategory category, PageType pageType, String eventLabel, Map extra, int version) {
        super(name, screenName, category, pageType, eventLabel, extra, version);
    }
}
