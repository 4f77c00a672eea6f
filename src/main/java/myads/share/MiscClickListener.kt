/*
 * Routes one click to one of several unrelated actions, picked by the integer type fixed at
 * construction, after casting the untyped target to the class that action needs. A target that
 * does not match its type makes the cast throw ClassCastException on click. The actions close the
 * share screen, send a trimmed chat message through the conversation presenter's coroutine scope,
 * record and show a question answer, or toggle a video's sound. Nothing is kept between clicks
 * except what each action writes back into its target.
 */
package myads.share

import ad.detail.ImageViewPagerAdapter
import android.view.View
import android.widget.ImageView
import app.feedback.question.QuestionPresenter
import app.feedback.rating.RatingRequest
import app.log.DebugLog
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment
import com.fenlelia.motor.core.R as CoreR
import com.fenlelia.motor.uikit.R as UiKitR
import com.fenlelia.trust.feedback.input.ui.QuestionView
import io.didomi.sdk.E2_2
import io.didomi.sdk.N7_2
import kotlinx.coroutines.launch

class MiscClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Starts at 0 so the else branch of the sound toggle stores the muted state without
        // assigning it.
        var soundState = 0
        when (type) {
            0 -> (target as ShareMyAdBottomSheet).shareActivity?.finishWithoutTransition()
            1 -> {
                val fragment = target as ReplyBarFragment
                val text = fragment.messageInput.text.toString()
                // Drops leading and trailing characters at or below a space, so a message made
                // only of spaces or tabs is never sent.
                val messageText = text.trim { it <= ' ' }
                if (messageText.length > 0) {
                    val presenter = fragment.conversationPresenter
                    presenter.launch { presenter.sendMessage(messageText) }
                }
            }
            2 -> {
                val questionView = target as QuestionView
                val presenter = questionView.presenter
                val question = presenter.question
                val answers = QuestionPresenter.session().config.answers
                // Four answers are assumed when the configuration has none
                val answerCount = answers?.size ?: 4
                val rating = RatingRequest(
                    question.id,
                    answered = true,
                    submitted = true,
                    answerCount = answerCount
                )
                // The rating is reported before the presenter and view are told. The view is
                // closed last, and only when the configuration asks for it.
                QuestionPresenter.session().config.ratingListener().onRatingSent(rating)
                presenter.onAnswered.invoke(question.position)
                val presenterView = presenter.view
                presenterView.showAnswered()
                if (QuestionPresenter.session().config.closeOnAnswer) {
                    presenterView.close()
                }
            }
            3 -> {
                DebugLog.logger.debug("click mute")
                val holder = target as ImageViewPagerAdapter.ImageHolder.VideoDetailHolder
                val currentState = holder.soundState
                val binding = holder.binding
                // State 0 means muted: toggle to sound on, otherwise mute again
                if (currentState == 0) {
                    binding.soundButton.findViewById<ImageView>(CoreR.id.sound_button_icon)
                        .setImageResource(UiKitR.drawable.uikit_ic_unmute)
                    holder.player.volume = 1.0f
                    soundState = 1
                } else {
                    binding.soundButton.findViewById<ImageView>(CoreR.id.sound_button_icon)
                        .setImageResource(UiKitR.drawable.uikit_ic_mute)
                    holder.player.volume = 0.0f
                }
                // Example: state 0 becomes 1 with volume 1.0, while state 1, or any other value,
                // becomes 0 with volume 0.0.
                holder.soundState = soundState
            }
            else -> N7_2.L0(target as E2_2, view)
        }
    }
}
