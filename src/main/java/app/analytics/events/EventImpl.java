/*
 * Concrete subclass that adds nothing to BaseEvent: its constructor passes all seven arguments
 * unchanged to the superclass constructor.
 */
package app.analytics.events;

import tracking.BaseEvent;
import tracking.EventCategory;
import tracking.PageType;
import java.util.Map;

public final class EventImpl extends BaseEvent {
    public EventImpl(String name, String label, EventCategory category, PageType page, String type, Map params, int version) {
        super(name, label, category, page, type, params, version);
    }
}
