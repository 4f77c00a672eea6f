package favorite

import ad.detail.sheets.DetailSheet
import ads.AdData
import androidx.core.os.bundleOf
import com.fenlelia.motor.features.addetail.R

/** After sharing an ad, offers to save it as a favourite; [onConfirm] saves it. */
class FavoriteAfterShareAdBottomSheet : DetailSheet() {
    // The framework makes the sheet again from its arguments alone (after a turn or a process
    // restore), so the detail sets the callback again on the sheet it restores.
    var onConfirm: () -> Unit = {}

    override fun title(): String = getString(R.string.activate_push_favorite_title)

    override fun primaryAction(): Pair<String, () -> Unit> = getString(R.string.ad_detail_action_favorite) to onConfirm

    override fun secondaryAction(): Pair<String, () -> Unit> = getString(R.string.activate_push_not_now) to {}

    companion object {
        fun newInstance(adId: Int, searchContext: AdData?, onConfirm: () -> Unit): FavoriteAfterShareAdBottomSheet =
            FavoriteAfterShareAdBottomSheet().apply {
                arguments = bundleOf("adId" to adId, "searchContext" to searchContext)
                this.onConfirm = onConfirm
            }
    }
}
