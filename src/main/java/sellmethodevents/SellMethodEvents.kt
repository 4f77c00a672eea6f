package sellmethodevents

/** The user chose to publish an ad. */
object FirstOptionSelected

/** The user chose to sell the vehicle straight to a dealer (instant offer). */
object SecondOptionSelected
