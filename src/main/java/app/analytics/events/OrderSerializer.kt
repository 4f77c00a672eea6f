package app.analytics.events

import app.form.model.OrderValue

/**
 * A sort order as the trackers send it: its code and direction, e.g. "price_asc".
 */
object OrderSerializer {
    fun serialize(value: OrderValue): String = value.code + if (value.ascending) "_asc" else "_desc"
}
