/*
 * A BaseEvent for viewing the plate-process form. Unlike the singleton events, each instance
 * carries a secondView flag. That flag decides the hit_information property and is the only thing
 * that equals and hashCode compare.
 */
package ad.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import tracking.BaseEvent;
import tracking.EventCategory;
import tracking.PageType;
import tracking.EventParams;

public final class CalvoViaPlateViewed extends BaseEvent {
    public final boolean secondView;
    public final int version;
    public CalvoViaPlateViewed(boolean secondView) {
        super("Ad Insertion Viewed", "proceso matricula formulario", EventCategory.AD_POST, PageType.FORM, "crear anuncio", (Map) null, 1);
        this.secondView = secondView;
        // getVersion returns this 3, not the 1 passed to the BaseEvent constructor.
        this.version = 3;
    }
    @Override // tracking.BaseEvent
    @NotNull
    public final Map getProperties() {
        Map properties = super.getProperties();
        // When secondView is false, the pair holds null. What EventParams.of does with it decides
        // whether the key is sent at all.
        String hitInformation = null;
        if (this.secondView) {
            hitInformation = "reintentar";
        }
        // Kotlin's map plus builds a new map in which the right-hand entries win. A
        // hit_information key from BaseEvent would therefore be replaced.
        return kotlin.collections.MapsKt.plus(properties, EventParams.of(kotlin.collections.MapsKt.mapOf(new Pair("hit_information", hitInformation))));
    }

    @Override // tracking.BaseEvent
    public final int getVersion() {
        return this.version;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalvoViaPlateViewed)) {
            return false;
        }
        CalvoViaPlateViewed calvoViaPlateViewed = (CalvoViaPlateViewed) other;
        // Only the flag is compared, so two instances with the same secondView are equal.
        return this.secondView == calvoViaPlateViewed.secondView;
    }
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.secondView);
    }
    @Override
    @NotNull
    public final String toString() {
        return "CalvoViaPlateViewed(secondView=" + this.secondView + ")";
    }
}
