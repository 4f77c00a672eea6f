/*
 * Dispatches a click to an action chosen by the construction-time type after casting the untyped
 * target: sharing the ad to a fixed messaging package, growing a video play button before
 * playback, notifying a contact listener, or starting Google sign-in. The two play-button branches
 * share one pattern. Only when the player is not playing, they scale the button to 1.5 times over
 * 200 ms and attach an end listener that is given the button and its owner.
 */
package myads.share

import ad.detail.ImageViewPagerAdapter
import ad.detail.PlayButtonAnimationEndListener
import ad.detail.animation.ScaleUpEndListener
import analytics.social.GoogleLoginStartedEvent
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import app.contact.ContactDelegate
import app.viewbinding.AnimatorExtensions
import coches.net.R
import com.fenlelia.motor.account.user.UserAccountActivity
import com.fenlelia.motor.news.common.FullScreenVideoYamsActivity
import io.didomi.sdk.N6_2

class ShareActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val sheet = target as ShareMyAdBottomSheet
                sheet.trackShare("Whatsapp Dialog Button")
                // Sends the ad link only to an installed app whose package starts with this name,
                // or shows the given error text.
                sheet.shareToApp(R.string.share_my_ad_whatsapp_error_text, "com.whatsapp")
            }
            1 -> {
                val activity = target as FullScreenVideoYamsActivity
                // Grow the play button before playback starts
                if (!activity.player.isPlaying) {
                    val playButton = activity.binding.playButton
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        playButton,
                        PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.5f)
                    )
                    animator.duration = 200L
                    animator.start()
                    AnimatorExtensions.doOnEnd(animator, ScaleUpEndListener(0, playButton, activity))
                }
            }
            2 -> {
                val holder = target as ImageViewPagerAdapter.ImageHolder.VideoDetailHolder
                if (!holder.player.isPlaying) {
                    val binding = holder.binding
                    val playButton = binding.playButton
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        playButton,
                        PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.5f)
                    )
                    animator.duration = 200L
                    animator.start()
                    AnimatorExtensions.doOnEnd(animator, PlayButtonAnimationEndListener(1, playButton, holder))
                    // The thumbnail is hidden and the play callback fired at once, without waiting
                    // for the animation. INVISIBLE keeps the thumbnail's layout space.
                    binding.thumbnail.visibility = View.INVISIBLE
                    val media = holder.media!!
                    holder.onVideoPlayClick.invoke(media.adId)
                }
            }
            3 -> {
                val contactDelegate = target as ContactDelegate
                // The false flag is what separates this branch from the matching one in
                // TwitterShareClickListener, which passes true.
                contactDelegate.listener?.invoke(contactDelegate.id, false)
            }
            4 -> N6_2.K0(target as N6_2, view)
            else -> {
                val userAccount = target as UserAccountActivity
                val tracker = userAccount.socialLoginTracker
                // The start event is tracked before the sign-in screen is launched, so a missing
                // sign-in client throws NullPointerException after tracking.
                tracker.analytics.track(GoogleLoginStartedEvent())
                val signInClient = userAccount.googleSignInClient!!
                val intent = signInClient.signInIntent
                userAccount.signInLauncher.launch(intent)
            }
        }
    }
}
