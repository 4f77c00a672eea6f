/*
 * Describes the tracker's events. Each subclass fixes the event name and builds its data map from
 * its constructor arguments. The ad events share the keys timeElapsed, productId, positionId and
 * an optional page through adData, then add their own keys.
 */
package com.fenlelia.android.saitama.infrastructure.notification.mushroom

/**
 * The events sent to the advertising tracker, each with its name and data; a missing page is left
 * out of the data.
 */
public sealed class MushroomEvent(public val name: String, public val data: Map<String, Any>) {

    public class ConfigurationLoadedEvent(elapsedTime: Long, positionIds: List<String>) :
        MushroomEvent("configurationLoaded", mapOf("timeElapsed" to elapsedTime, "positionIds" to positionIds))

    /**
     * The error is kept as its toString text, so the data holds only strings, numbers, booleans
     * and lists.
     */
    public class ConfigurationFailedToLoadEvent(elapsedTime: Long, error: Throwable) :
        MushroomEvent("configurationFailedToLoad", mapOf("timeElapsed" to elapsedTime, "error" to error.toString()))

    public class AdRequestedEvent(timeElapsed: Long, productId: String, positionId: String, page: Int?) :
        MushroomEvent("adRequested", adData(timeElapsed, productId, positionId, page))

    /**
     * available tells whether the response carried an ad.
     */
    public class AdResponseEvent(timeElapsed: Long, productId: String, positionId: String, available: Boolean, page: Int?) :
        MushroomEvent("adResponse", adData(timeElapsed, productId, positionId, page) + ("available" to available))

    public class AdFailedEvent(timeElapsed: Long, productId: String, positionId: String, error: Throwable, page: Int?) :
        MushroomEvent("adFailed", adData(timeElapsed, productId, positionId, page) + ("error" to error.toString()))

    public class AdDisplayedEvent(timeElapsed: Long, productId: String, positionId: String, page: Int?) :
        MushroomEvent("adDisplayed", adData(timeElapsed, productId, positionId, page))

    public class AdClickedEvent(timeElapsed: Long, productId: String, positionId: String, page: Int?) :
        MushroomEvent("adClicked", adData(timeElapsed, productId, positionId, page))

    private companion object {
        /**
         * The page key is added only when page is non-null. Page 2 gives four keys, and a null
         * page gives three. The keys added by the subclasses do not clash with these.
         */
        fun adData(timeElapsed: Long, productId: String, positionId: String, page: Int?): Map<String, Any> =
            mapOf("timeElapsed" to timeElapsed, "productId" to productId, "positionId" to positionId) +
                (page?.let { mapOf("page" to it) } ?: emptyMap())
    }
}
