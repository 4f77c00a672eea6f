package ad.detail

import android.view.View
import model.ComparatorItems

/** A tap on an ad's picture in the comparator: opens the ad. */
class ItemClickListener(
    private val kind: Int,
    private val onOpenDetail: (String) -> Unit,
    private val carItem: ComparatorItems.CarItem,
) : View.OnClickListener {
    override fun onClick(view: View?) = onOpenDetail(carItem.adId)
}

/** A tap on an ad's remove button in the comparator: takes the ad out. */
class ItemRemoveListener(
    private val kind: Int,
    private val onAdRemoved: (Int) -> Unit,
    private val carItem: ComparatorItems.CarItem,
) : View.OnClickListener {
    override fun onClick(view: View?) = onAdRemoved(carItem.adId.toInt())
}
