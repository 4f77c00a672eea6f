/*
 * One click listener shared by several views: kind picks the handler, and owner and argument are
 * cast to the types that handler needs, so a kind paired with the wrong objects throws a
 * ClassCastException on click. Kinds 0 and 3, and any value outside 0 to 3, forward owner,
 * argument and the clicked view to static handlers. Kind 1 matches typed report text against the
 * loaded reasons. Kind 2 passes the clicked rating to the adapter's callback.
 */
package ui.actions

import binding.TitledDetailTarget
import cs.f_2
import io.didomi.sdk.D2_2
import io.didomi.sdk.t8_2
import android.view.View
import com.fenlelia.messaging.core.report.data.model.ReportReasonList
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.widget.TextAnnouncementCardView
import com.oblera.formui.tagview.Tag
import com.oblera.formui.tagview.TagsView
import app.feedback.question.Rating
import app.feedback.question.RatingAdapter
import app.feedback.question.RatingViewHolder
import report.ArticleState
import report.ContactDelegate
import report.KeywordDetailTarget

class ActionClickListener(
    val kind: Int,
    val owner: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> TextAnnouncementCardView.c(
                owner as TextAnnouncementCardView,
                argument as TextAnnouncementCard,
                view
            )

            1 -> {
                val fragment = owner as ArticleState
                val item = argument as TitledDetailTarget
                val delegate = fragment.viewModelLazy.value as ContactDelegate
                // Either value is null when its input's text is null; a null reason matches no
                // reason whose text is non-null.
                val reason = item.reasonInput.text?.toString()
                val note = item.noteInput.text?.toString()
                val reasons = delegate.reportReasons.value as ReportReasonList?
                if (reasons != null) {
                    // Exact, case-sensitive match: typing "spam" does not select a reason whose
                    // text is "Spam".
                    val selectedReason = reasons.reasons.find { it.text == reason }
                    // Passes true to reasonNotFound.k when no reason matched and false when one
                    // did.
                    delegate.reasonNotFound.k(null, selectedReason == null)
                    // Only a matched reason reaches f_2.c, together with the delegate's
                    // coroutineScope and a KeywordDetailTarget built from the delegate, the
                    // reason, the note and the full reason list.
                    selectedReason?.let {
                        f_2.c(
                            delegate.coroutineScope,
                            null,
                            null,
                            KeywordDetailTarget(delegate, it, note, reasons, null),
                            3
                        )
                    }
                }
            }

            2 -> {
                val adapter = owner as RatingAdapter
                val holder = argument as RatingViewHolder
                // The item is looked up by the holder's current adapter position, so it reflects
                // the list at click time rather than at bind time.
                val item = adapter.currentList[holder.bindingAdapterPosition] as Rating
                // The callback runs only when fragment is non-null.
                adapter.fragment?.invoke(item)
            }
            3 -> TagsView.a(
                owner as TagsView,
                argument as Tag,
                view
            )

            else -> t8_2.N0(
                owner as D2_2,
                argument as t8_2,
                view
            )
        }
    }
}
