/*
 * Handles two click actions chosen by type. Type 0 tracks the share and opens the system share
 * flow with the bottom sheet's title and ad link. Every other type asks a video holder's callback
 * to show that ad's video full screen.
 */
package myads.share

import ad.detail.ImageViewPagerAdapter
import android.view.View
import app.share.ShareContentType
import coches.net.R
import sharing.ShareData
import sharing.ShareLauncher

class OtherShareClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val sheet = target as ShareMyAdBottomSheet
                sheet.trackShare("Other Dialog Button")
                val activity = sheet.requireActivity()
                val link = sheet.shareLinkProvider.createLink(sheet.adId, ShareContentType.ShareMyAd, null)
                val title = sheet.getString(R.string.share_myad_title)
                val text = title + " " + link
                val adId = sheet.adId
                ShareLauncher.share(activity, ShareData(text, adId))
            }
            else -> {
                val videoDetailHolder = target as ImageViewPagerAdapter.ImageHolder.VideoDetailHolder
                val onVideoFullScreenClick = videoDetailHolder.onVideoFullScreenClick
                // Throws NullPointerException if the holder has no media bound yet.
                val media = videoDetailHolder.media!!
                onVideoFullScreenClick.invoke(media.adId)
            }
        }
    }
}
