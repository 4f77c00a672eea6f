package app.station

import app.station.repository.SessionStore

/**
 * Only holds the SessionStore; callers use the repository property directly.
 */
class GetLocationsUseCase(val repository: SessionStore)
