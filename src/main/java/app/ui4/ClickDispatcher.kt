/*
 * Sends a click to one of several targets, chosen by the integer operation given at construction.
 * The single untyped target is cast to the type that operation expects. Codes 0 to 4 each map to a
 * fixed target type, and any other value falls through to the TV switch handler.
 */
package app.ui4

import android.view.View

import com.oblera.formui.view.multipicker.MultiPickerFieldView

import dialogs.DialogController

import io.didomi.sdk.Q_2
import io.didomi.sdk.e5_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import io.didomi.sdk.TVSwitchClickHandler

import androidx.media3.common.Player as PlayerControl

/* ── ClickDispatcher ────────────────────────────────────────────── */

/**
 * Delega clicks a distintos destinos según [operation].
 */
class ClickDispatcher(
    val targetWrapper: Any,
    val operation: Int
) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        // The operation and the target type must match, or the cast fails with ClassCastException.
        when (operation)
        {
            // Code 0 acts only while the player is playing: animatePlayButton ends by making the
            // button invisible and stopping the player.
            0 ->
            {
                val holder = targetWrapper as VideoViewHolder
                if ((holder.player as PlayerControl).isPlaying)
                {
                    holder.animatePlayButton(holder.binding.playButton)
                }
            }

            1 -> MultiPickerFieldView.c(targetWrapper as MultiPickerFieldView, v)

            2 -> (targetWrapper as DialogController).dialog.dismiss()

            3 -> Q_2.i(targetWrapper as Q_2, v)

            4 -> e5_2.M0(targetWrapper as e5_2, v)

            else -> TVSwitchClickHandler.onSwitchClick(targetWrapper as DidomiTVSwitch, v)
        }
    }
}
