/*
 * Bundles the repository, logged-in user and site that the comparator mapper reads.
 */
package app.comparator

import app.ads2.AdDetailRepository
import app.domain.models.LoggedUserAgent
import flavor.AdType

class ComparatorConfig(
    val repository: AdDetailRepository,
    val loggedUserAgent: LoggedUserAgent,
    val site: AdType
)
