/*
 * Wraps a VersionsApi so it can be passed around as one dependency.
 */
package ads.wiring

import search.api.VersionsApi

class AdsApiHolder(val api: VersionsApi)
