package locationdata

/** The backend's location service. */
class LocationApi

/** Keeps the last locations. */
class LocationCache
