package location.validation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

/**
 * Reads the place a location message points to.
 */
class LocationExtractor {
    /** "latitude,longitude" from the message's attributes; null when either is missing. */
    fun extractLocation(message: MessageModel): String? {
        val latitude = message.typeAttributes?.get("latitude")?.toDoubleOrNull() ?: return null
        val longitude = message.typeAttributes?.get("longitude")?.toDoubleOrNull() ?: return null
        return "$latitude,$longitude"
    }
}

/**
 * Tells whether a location message can be shown.
 */
class LocationMessageValidator(val locationExtractor: LocationExtractor = LocationExtractor())
