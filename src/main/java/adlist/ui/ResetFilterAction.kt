package adlist.ui

/**
 * The price drop action of an ad's sheet: the list follows the ad's price.
 */
class ResetFilterAction(private val fragment: AdListFragment, private val adId: Int) : () -> Unit {
    override fun invoke() {
        fragment.presenter.onPriceDropClicked(adId)
    }
}
