package renronor

import app.ads2.AdDetailRepository
import app.domain.models.LoggedUserAgent
import contact.AnonymousUserHolder
import metrics.CacheStore

/**
 * Only holds its four collaborators privately; it declares no members.
 */
class RenroNorInteractor(
    private val adDetailRepository: AdDetailRepository,
    private val metricsAgent: CacheStore,
    private val contactAgent: AnonymousUserHolder,
    private val loggedUserAgent: LoggedUserAgent
)
