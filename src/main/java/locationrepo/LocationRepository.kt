package locationrepo

import locationdata.LocationApi
import locationdata.LocationCache
import locationmapping.LocationMapper

/** The user's locations: from the API, kept in a cache, mapped for the app. */
class LocationRepository(
    private val api: LocationApi,
    private val cache: LocationCache,
    private val mapper: LocationMapper,
)
