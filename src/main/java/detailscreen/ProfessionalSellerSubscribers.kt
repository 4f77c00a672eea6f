package detailscreen

import coches.net.detail.screen.ProfessionalSellerPresenter
import dealer.DealerInfo
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/** A tap on "call" once the dealer is known: the phone is asked for and dialled. */
class DealerInfoSubscriber(private val presenter: ProfessionalSellerPresenter) : Consumer<Pair<Unit, DealerInfo>> {
    override fun accept(value: Pair<Unit, DealerInfo>) = presenter.requestPhoneNumber()
}

/** A tap on "show phone": the dealer's phone is shown. */
class ProfessionalSellerStateSubscriber(private val presenter: ProfessionalSellerPresenter) : Consumer<DealerInfo> {
    override fun accept(dealerInfo: DealerInfo) = presenter.showPhone(dealerInfo)
}

/** A tap on the seller: the dealer's page opens. */
class ProfessionalSellerSubscriber(private val presenter: ProfessionalSellerPresenter) : Consumer<DealerInfo> {
    override fun accept(dealerInfo: DealerInfo) = presenter.openDealer(dealerInfo)
}

object DealerInfoErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.error(error, "Error calling the dealer")
}

object ProfessionalSellerStateErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.error(error, "Error showing the dealer phone")
}

object ProfessionalSellerErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.error(error, "Error opening the dealer")
}
