/*
 * BaseEvent subclass for impressions. The constructor hands its seven arguments to BaseEvent
 * unchanged and in order, with no extra state or logic.
 */
package app.tracking2;

import java.util.Map;

import tracking.BaseEvent;
import tracking.EventCategory;
import tracking.PageType;
public final class ImpressionEvent extends BaseEvent {

    public ImpressionEvent(String name, String screenName, EventCategory category, PageType pageType, String eventLabel, Map effectiveParams, int changed) {
        super(name, screenName, category, pageType, eventLabel, effectiveParams, changed);
    }
}
