package app.purchase

import com.fenlelia.motor.products.BuyExtraAdActivity

/** Buying an extra ad, for an ad that waits because the user has no free ad left. */
interface BuyExtraAdContract {
    fun attachView(view: BuyExtraAdActivity)

    fun load(adId: String)

    fun stop()
}
