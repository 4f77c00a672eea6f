package ad.detail

/**
 * As a data class, equality and copy cover all four fields, including the nullable entry and
 * terms.
 */
data class AdDetailInputs(
    val reservationModel: ReservationModel,
    val goToCalculatorAvailable: Boolean,
    val entry: Int?,
    val terms: Int?,
)

/** The ad the Compose detail shows. */
data class AdDetailData(val adId: Int)
