package model

/**
 * An offer type of the search (new, used, km 0 …): its bconf id and label.
 */
data class OfferType(val id: String, val label: String)

/**
 * An offer type as the home block shows it, selected when the current search holds it.
 */
data class OfferTypeView(val offerType: OfferType, val selected: Boolean)
