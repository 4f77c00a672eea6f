/*
 * BaseEvent subclass for screen views. All seven constructor arguments go to BaseEvent as given
 * and in order, and the class adds no fields or behavior.
 */
package app.tracking2;

import java.util.Map;

import tracking.BaseEvent;
import tracking.EventCategory;
import tracking.PageType;
public final class ScreenViewEvent extends BaseEvent {

    public ScreenViewEvent(String name, String screenName, EventCategory eventCategory, PageType pageType, String eventLabel, Map params, int gaVersion) {
        super(name, screenName, eventCategory, pageType, eventLabel, params, gaVersion);
    }
}
