/*
 * A detail sheet that shares an ad's web link. The title names the share action and the message
 * shows the link. The primary button opens the system chooser for apps that send plain text, and
 * the secondary button copies the link to the clipboard.
 */
package share

import ad.detail.sheets.DetailSheet
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.fenlelia.motor.features.addetail.R

/** Shares an ad's link: through the apps that send text, or copied to the clipboard. */
class ShareAdBottomSheet : DetailSheet() {
    /**
     * The link is rebuilt from the ad id argument on each read, so the sheet needs the arguments
     * that newInstance sets.
     */
    private val adUrl: String get() = "https://wheels.example/ad/${requireArguments().getInt(ARG_AD_ID)}"

    override fun title(): String = getString(R.string.ad_detail_action_share)

    override fun message(): String = adUrl

    override fun primaryAction(): Pair<String, () -> Unit> = getString(R.string.ad_detail_action_share) to {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, adUrl), null))
    }

    override fun secondaryAction(): Pair<String, () -> Unit> = getString(R.string.ad_detail_copy_link) to {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(adUrl, adUrl))
    }

    companion object {
        private const val ARG_AD_ID = "adId"

        /**
         * The icon is put into the arguments under its own key, but nothing in this class reads
         * it.
         */
        fun newInstance(adId: Int, icon: Int): ShareAdBottomSheet =
            ShareAdBottomSheet().apply { arguments = bundleOf(ARG_AD_ID to adId, "icon" to icon) }
    }
}
