package app.analytics.events2

import app.filter.actions.FilterKind

/** The filter as the trackers name it, e.g. PRICE_MIN gives "price_min". */
fun FilterKind.toHitInformation(): String = name.lowercase()
