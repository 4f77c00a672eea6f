package app.station

import app.station.repository.SessionStore

/**
 * Only holds the SessionStore; callers reach it through the repository property.
 */
class GetLocationUseCase(val repository: SessionStore)
