/*
 * A vertical layout built in code with 16dp padding, holding a title, a hint and a
 * RatingInputView. bind sets both texts and hides a blank hint, while bindRatings passes the
 * button configs and the limit on to the rating row. setPresenter only stores the presenter.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.feedback.question.QuestionPresenter
import app.trust.RatingButtonConfig

/** A question with its hint and the rating buttons to answer it. */
class QuestionView(context: Context) : LinearLayout(context) {

    private val title = TextView(context).apply { textSize = 18f }
    private val hint = TextView(context)
    /**
     * Public so that callers can set its listener and select a rating directly.
     */
    val ratingInputView = RatingInputView(context)
    private var presenter: QuestionPresenter? = null

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(hint)
        addView(ratingInputView)
    }

    /**
     * Delegates to RatingInputView.bind, which keeps at most maxItems buttons.
     */
    fun bindRatings(buttons: Array<RatingButtonConfig>?, maxItems: Int) = ratingInputView.bind(buttons, maxItems)

    fun bind(text: String?, hintText: String?) {
        title.text = text
        hint.text = hintText
        // GONE takes the hint out of the layout, so a null or blank hint leaves no gap.
        hint.visibility = if (hintText.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setPresenter(presenter: QuestionPresenter) {
        this.presenter = presenter
    }
}
