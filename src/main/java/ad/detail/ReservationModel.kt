package ad.detail

/**
 * The result of a reservation made from the detail, kept until the detail shows it once: status
 * is "ok" or "ko", and empty when there is nothing to show.
 */
class ReservationModel(
    var status: String = "",
    var message: String = "",
)
