package state

import app.feedback.question.FilterState
import kotlinx.parcelize.Parcelize

/**
 * The overall rating, after the questions: its texts, whether it must be answered, and the score
 * below which ([thresholdBelow]) or from which ([thresholdAtLeast]) it applies.
 */
@Parcelize
data class RatingGate(
    override val index: Int,
    val title: String?,
    val subtitle: String?,
    val mandatory: Boolean,
    val thresholdBelow: Int?,
    val thresholdAtLeast: Int?,
) : FilterState(index)
