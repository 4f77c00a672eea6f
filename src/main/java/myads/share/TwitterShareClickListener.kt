/*
 * Dispatches a click by construction-time type to one of five branches on a cast target. These
 * open a tweet-compose web URL for the bottom sheet's ad, shrink a play button back to normal size
 * once playback is running, close a picture preview, or call a contact listener with a true flag.
 * Both shrink branches run only while the player is playing, animate scaleX and scaleY to 1.0 over
 * 200 ms, and pass the owner plus an integer to ScaleDownEndListener.
 */
package myads.share

import ad.detail.ImageViewPagerAdapter
import ad.detail.animation.ScaleDownEndListener
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.net.Uri
import android.view.View
import app.contact.ContactDelegate
import app.share.ShareContentType
import app.viewbinding.AnimatorExtensions
import coches.net.R
import com.fenlelia.messaging.core.conversation.ui.PictureOpenerPreviewActivity
import com.fenlelia.motor.news.common.FullScreenVideoYamsActivity

class TwitterShareClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val sheet = target as ShareMyAdBottomSheet
                sheet.trackShare("Twitter Dialog Button")
                val link = sheet.shareLinkProvider.createLink(sheet.adId, ShareContentType.ShareMyAd, null)
                // ACTION_VIEW with no package set, so any handler of the web URL may open it.
                val intent = Intent("android.intent.action.VIEW")
                val title = sheet.getString(R.string.share_myad_title)
                // The link and title are URL encoded before insertion.
                intent.data = Uri.parse("http://www.twitter.com/intent/tweet?url=" + Uri.encode(link) + "&text=" + Uri.encode(title))
                sheet.startActivity(intent)
            }
            1 -> {
                val activity = target as FullScreenVideoYamsActivity
                // Shrink the play button back while playing
                if (activity.player.isPlaying) {
                    val playButton = activity.binding.playButton
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        playButton,
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f)
                    )
                    animator.duration = 200L
                    animator.start()
                    // The integer passed alongside the owner is 0 here and 1 in the holder branch.
                    AnimatorExtensions.doOnEnd(animator, ScaleDownEndListener(activity, 0))
                }
            }
            2 -> {
                val activity = target as PictureOpenerPreviewActivity
                // Closes the preview without setting a result here.
                activity.finish()
            }
            3 -> {
                val holder = target as ImageViewPagerAdapter.ImageHolder.VideoDetailHolder
                // Mirrors the type 1 branch for a video holder; unlike the grow branch, it leaves
                // the thumbnail and play callback untouched.
                if (holder.player.isPlaying) {
                    val playButton = holder.binding.playButton
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        playButton,
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f)
                    )
                    animator.duration = 200L
                    animator.start()
                    AnimatorExtensions.doOnEnd(animator, ScaleDownEndListener(holder, 1))
                }
            }
            else -> {
                val contactDelegate = target as ContactDelegate
                // Same call as ShareActionClickListener type 3, except that the flag is true.
                contactDelegate.listener?.invoke(contactDelegate.id, true)
            }
        }
    }
}
