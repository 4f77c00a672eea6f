package tracking

/** The user answered the request to use the location on the stations map: [granted] or not. */
data class LocationEvent(val granted: Boolean) : BaseEvent(
    if (granted) "Location Permission Granted" else "Location Permission Rejected",
    "mapa de estaciones",
    EventCategory.MOBILITY_SERVICES,
    PageType.MAP
)
