package coches.net.stock.screen

import app.listing.SchedulerLine
import coches.net.adDetail.model.dto.dealer.RangeDTO
import dealer.DealerAddress

/** The dealer's description on its page. */
sealed class InfoState {
    object Initial : InfoState()
    object Empty : InfoState()
    object Loading : InfoState()
    data class Loaded(val info: String) : InfoState()
}

/** The dealer's opening hours, one line a day from Monday. */
sealed class SchedulerState {
    object Initial : SchedulerState()
    object Empty : SchedulerState()
    object Loading : SchedulerState()
    data class Loaded(val schedules: List<SchedulerLine>) : SchedulerState()
}

/** The dealer's other shops; each opens its own page by its [Shop.contractId]. */
sealed class ShopsState {
    object Initial : ShopsState()
    object Empty : ShopsState()
    object Loading : ShopsState()
    data class Loaded(val shops: List<Shop>) : ShopsState()

    data class Shop(val name: String, val address: String, val city: String?, val coordinates: DealerAddress?, val contractId: String)
}

/** An opening time range as the opening hours show it, e.g. "09:00 - 14:00". */
object ScheduleFormatter {
    fun format(range: RangeDTO): String = "${range.from} - ${range.to}"
}
