/*
 * A screen-view event built on BaseEvent. Its one shared INSTANCE fixes the name, screen,
 * category, page type, section and version for the ad-editing form.
 */
package ad.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tracking.BaseEvent;
import tracking.EventCategory;
import tracking.PageType;

public final class AdModifyViewed extends BaseEvent {
    @NotNull
    public static final AdModifyViewed INSTANCE;
    static {
        // The only extra parameter is event_name=ad_modification_form. It is passed to BaseEvent
        // as an immutable singleton map, together with version 1.
        INSTANCE = new AdModifyViewed("Ad Modify Viewed", "edita tu anuncio", EventCategory.AD_POST, PageType.FORM, "editar anuncio", java.util.Collections.singletonMap("event_name", "ad_modification_form"), 1);
    }
    public AdModifyViewed(String eventName, String screenName, EventCategory category, PageType pageType, String section, Map extraParameters, int version) {
        super(eventName, screenName, category, pageType, section, extraParameters, version);
    }
}
