package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.question.Rating
import app.feedback.question.RatingAdapter
import app.trust.RatingButtonConfig

/** The rating buttons in a row; tapping one selects it and reports its score and the scale. */
class RatingInputView(context: Context) : RecyclerView(context) {

    var ratings: List<Rating> = emptyList()
        private set

    var onRatingSelected: ((Int, Int) -> Unit)? = null

    // The listener gets the id and the number of ratings after the view has been updated.
    private val ratingAdapter = RatingAdapter { rating ->
        selectRating(rating.id)
        onRatingSelected?.invoke(rating.id, ratings.size)
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = ratingAdapter
    }

    /** One button per config, at most [maxItems]; the scores run from 1. */
    fun bind(buttons: Array<RatingButtonConfig>?, maxItems: Int) {
        ratings = buttons.orEmpty().take(maxItems).mapIndexed { i, button ->
            Rating(i + 1, button.ratingDrawable, button.subtitle, false, (i + 1).toString())
        }
        ratingAdapter.submitList(ratings)
    }

    fun selectRating(id: Int) {
        ratings = ratings.map { it.copy(isSelected = it.id == id) }
        ratingAdapter.submitList(ratings)
    }
}
