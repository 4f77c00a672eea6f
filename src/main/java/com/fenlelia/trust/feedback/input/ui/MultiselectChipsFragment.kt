/*
 * A question page that lists the item's chips as checkboxes and checks the ids saved under the
 * question's key. Continue is enabled when at least one chip is checked or the item is skippable.
 * Continue saves a ChoiceAnswer with the chosen ids and whether none was chosen, then asks the
 * parent presenter, reached through the holder, to advance from the item's index. The views are
 * built in code and appended to the root of the inflated layout.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.feedback.question.DependencyHolder
import app.feedback.question.FeedbackInputDependencies
import app.feedback.question.MultiselectQuestionItem
import app.feedback.question.QuestionFragment
import com.fenlelia.trust.feedback.R
import input.TrustFeedbackInputObjectLocator
import model.ChoiceAnswer

/**
 * A question answered by choosing any of its options; going on with none chosen skips it, which
 * only a skippable question allows.
 */
class MultiselectChipsFragment : QuestionFragment<MultiselectQuestionItem>(R.layout.trust_fragment_scale_question) {

    /**
     * Set by the parent on attach; while it is null, Continue still saves the answer but nothing
     * advances.
     */
    var holder: DependencyHolder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = itemArgument
        val store = checkNotNull(TrustFeedbackInputObjectLocator.instance) { "TrustFeedbackInputObjectLocator not initialized" }
            .config.localDataStore()
        // The key is feedbackKey or, if null, questionLink, the same key the answer is saved
        // under, so a recreated page shows the saved choices.
        val chosen = store.choices(item.feedbackKey ?: item.questionLink).toMutableSet()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = item.questionText; textSize = 18f })
            item.hintText?.let { hint -> addView(TextView(context).apply { text = hint }) }
        }
        val next = Button(requireContext()).apply { setText(R.string.feedback_continue) }
        fun refresh() {
            // skippable is a nullable Boolean, and only true counts: with nothing chosen and
            // skippable null, the button is disabled.
            next.isEnabled = chosen.isNotEmpty() || item.skippable == true
        }
        item.chips.forEach { chip ->
            content.addView(CheckBox(requireContext()).apply {
                text = chip.label
                isChecked = chip.id in chosen
                // chosen is a set, so checking a chip twice cannot add its id twice.
                setOnCheckedChangeListener { _, checked ->
                    if (checked) chosen += chip.id else chosen -= chip.id
                    refresh()
                }
            })
        }
        next.setOnClickListener {
            // The third argument is true only when nothing is chosen, which is how a skip is
            // recorded; step is set to questionLink.
            store.putAnswer(ChoiceAnswer(item.feedbackKey ?: item.questionLink, chosen.toList(), chosen.isEmpty()).also { it.step = item.questionLink })
            (holder?.value as? FeedbackInputDependencies)?.parentPresenter?.advanceFrom(item.index)
        }
        content.addView(next)
        // Sets the button's state for the restored choices before any checkbox changes.
        refresh()
        (view as ViewGroup).addView(content)
    }
}
