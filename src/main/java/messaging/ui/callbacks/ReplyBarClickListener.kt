/*
 * Routes one click to a reply bar, a question view or a screen, chosen by the integer type given
 * at construction. The target is cast to the class that the type expects, so a mismatched pair
 * throws ClassCastException.
 */
package messaging.ui.callbacks

import android.view.View
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment
import com.fenlelia.trust.feedback.input.ui.QuestionView
import io.didomi.sdk.Q_2
import io.didomi.sdk.a9_2
import screens.ScreenFragment

internal class ReplyBarClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val b = target
        when (type) {
            0 -> {
                val replyBarFragment = b as ReplyBarFragment
                // Here the reply bar presenter gets message type 1.
                replyBarFragment.replyBarPresenter.onMessageTypeClicked(1)
            }
            1 -> {
                val questionView = b as QuestionView
                questionView.presenter.onQuestionClicked()
            }
            2 -> Q_2.o(b as Q_2, view)
            3 -> a9_2.I0(b as a9_2, view)
            else -> {
                val screenFragment = b as ScreenFragment
                screenFragment.viewModel.onPrimaryButtonClicked()
            }
        }
    }
}
