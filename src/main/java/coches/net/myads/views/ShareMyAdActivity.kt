/*
 * Shows a share bottom sheet for one ad id, taken through the extra delegate, and hands the sheet
 * this activity so it can call finishWithoutTransition. Both opening and closing pass zero to
 * overridePendingTransition, so no animation plays.
 */
package coches.net.myads.views

import android.os.Bundle
import base.BaseActivity
import extras.extra
import myads.share.ShareMyAdBottomSheet

internal class ShareMyAdActivity : BaseActivity() {

    private val extraAdId: String by extra("ext:SharedAdId")

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        // The tag lookup stops a recreated activity from adding a second sheet on top of the one
        // the fragment manager restores.
        if (supportFragmentManager.findFragmentByTag(SHARE_MY_AD_BOTTOM_SHEET) == null) {
            ShareMyAdBottomSheet().run {
                adId = extraAdId
                shareActivity = this@ShareMyAdActivity
                show(supportFragmentManager, SHARE_MY_AD_BOTTOM_SHEET)
            }
        }
    }

    fun finishWithoutTransition() {
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val SHARE_MY_AD_BOTTOM_SHEET = "SharedMyAd"
    }
}
