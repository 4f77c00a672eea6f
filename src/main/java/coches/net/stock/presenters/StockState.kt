package coches.net.stock.presenters

import dealer.DealerAddress

/** The dealer's name, address and phone at the head of its page. */
sealed class StockState {
    object Loading : StockState()
    object Failed : StockState()
    data class Loaded(val name: String, val address: DealerAddress?, val phone: String?) : StockState()
}
