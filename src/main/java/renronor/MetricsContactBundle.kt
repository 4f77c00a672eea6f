/*
 * Keeps a MetricsAgent, imported as CacheStore, and an AnonymousUserHolder privately.
 */
package renronor

import contact.AnonymousUserHolder
import metrics.MetricsAgent as CacheStore

class MetricsContactBundle(
    private val metricsAgent: CacheStore,
    private val contactAgent: AnonymousUserHolder
)
