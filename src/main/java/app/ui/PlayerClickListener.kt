/*
 * Sends a click, by mode, to an action on the untyped target, which must be of the type that mode
 * casts to. Mode 0 toggles the player's fullscreen size directly, 1 reports an FAQ confirmation
 * and closes the sheet, 2 opens a comment recommendation dialog from the field's activity, and
 * other modes report an image click on a native custom ad.
 */
package app.ui

import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.appcompat.app.AppCompatActivity
import app.detail.ui.CommentRecommendationFragment
import talrador.lifecycle.FaqsEventObserver
import app.talrador.metrics.TalraDorModalConfirmed
import app.talrador.metrics.TipsType
import app.talrador.ui.TalraDorInfoSheet
import extensions.findActivity
import com.fenlelia.motor.calvovia.fields.CommentRecommendationFieldView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class PlayerClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> toggleFullscreen(target as YouTubePlayerUi)
            1 -> {
                val sheet = target as TalraDorInfoSheet
                // The observer's value must be a FaqsEventObserver; the event carries the offer
                // id, the FAQS tips type and an empty string.
                val observer = sheet.observer.value as FaqsEventObserver
                val offerInfo = observer.offerInfo
                observer.eventDispatcher.dispatch(TalraDorModalConfirmed(offerInfo.offerId, TipsType.FAQS, ""))
                sheet.dismiss()
            }
            2 -> {
                val fieldView = target as CommentRecommendationFieldView
                val activity = fieldView.findActivity()
                // The view's activity must be an AppCompatActivity, or this cast throws.
                val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
                CommentRecommendationFragment().show(supportFragmentManager, "SolreNiaDialog")
            }
            else -> (target as NativeCustomFormatAd).performClick("IMAGEN")
        }
    }

    private fun toggleFullscreen(playerUi: YouTubePlayerUi) {
        // Width stays MATCH_PARENT either way and only the height changes: a player going into
        // fullscreen gets a MATCH_PARENT height, and one leaving it gets WRAP_CONTENT.
        playerUi.fullscreen = !playerUi.fullscreen
        val playerView = playerUi.youTubePlayerView
        when (playerUi.fullscreen) {
            true -> {
                val layoutParams = playerView.layoutParams
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = LayoutParams.MATCH_PARENT
                playerView.layoutParams = layoutParams
            }
            false -> {
                val layoutParams = playerView.layoutParams
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = LayoutParams.WRAP_CONTENT
                playerView.layoutParams = layoutParams
            }
        }
    }
}
