package domain

import io.reactivex.rxjava3.functions.Function
import model.AdDetail
import model.Seller

/**
 * Whether contacting the seller of the ad by chat asks for the user's phone first: dealers call
 * back, so their ads do.
 */
object AdRequiresPhoneMapper : Function<AdDetail, Boolean> {
    override fun apply(adDetail: AdDetail): Boolean = adDetail.seller is Seller.Professional
}
