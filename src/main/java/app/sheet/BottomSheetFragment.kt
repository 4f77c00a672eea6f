/*
 * A DetailSheet for one ad whose title and single primary action come from string resources. The
 * action shares a link to the ad through the system chooser. newInstance stores the ad id, an
 * enabled flag and the province ids in the arguments, but only adId is read here.
 */
package app.sheet

import ad.detail.sheets.DetailSheet
import android.content.Intent
import androidx.core.os.bundleOf
import com.fenlelia.motor.features.addetail.R

/** The options of an ad: share it, or leave. */
class BottomSheetFragment : DetailSheet() {
    /**
     * requireArguments throws if no arguments were set. A missing adId becomes an empty string.
     */
    private val adId: String get() = requireArguments().getString("adId").orEmpty()

    override fun title(): String = getString(R.string.ad_detail_options)

    override fun primaryAction(): Pair<String, () -> Unit> = getString(R.string.ad_detail_action_share) to {
        // The id is appended to a fixed base, so "123" gives a link ending in /ad/123.
        val url = "https://wheels.example/ad/$adId"
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null))
    }

    companion object {
        fun newInstance(adId: String, isEnabled: Boolean, provinceIds: List<String>?): BottomSheetFragment =
            BottomSheetFragment().apply {
                // Province ids are copied into an ArrayList so the Bundle can hold them, and null
                // stays null.
                arguments = bundleOf("adId" to adId, "isEnabled" to isEnabled, "provinceIds" to provinceIds?.let { ArrayList(it) })
            }
    }
}
