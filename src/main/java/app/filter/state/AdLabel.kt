package app.filter.state

/** A label shown on an ad's photo, such as "Oferta" or "Nuevo". */
data class AdLabel(val text: String, val type: String? = null)
