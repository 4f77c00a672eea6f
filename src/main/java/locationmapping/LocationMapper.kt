package locationmapping

/** Maps the backend's locations. */
class LocationMapper
