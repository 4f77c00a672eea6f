package myads.share

import android.view.View
import coches.net.R

/** The Messenger button of the share sheet: shares the ad's link through Messenger. */
class MessengerShareClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = target as ShareMyAdBottomSheet
        sheet.trackShare("Messenger Dialog Button")
        sheet.shareToApp(R.string.share_my_ad_messenger_error_text, "com.facebook.orca")
    }
}
