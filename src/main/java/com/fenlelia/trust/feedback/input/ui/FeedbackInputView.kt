/*
 * The calls the feedback presenter makes on its screen: showing an input state, an error or the
 * questions, moving to a step, and reaching the step indicator, its container and a Context.
 * FeedbackInputFragment implements it.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.view.ViewGroup
import app.feedback.question.FilterState

/** The screen the feedback input presenter drives. */
interface FeedbackInputView {
    /**
     * Nullable, so callers must handle a screen with no indicator.
     */
    var stepIndicator: StepIndicatorView?
    val stepIndicatorContainer: ViewGroup

    fun requireContext(): Context
    fun setScreenState(state: FeedbackInputPresenter.InputScreenState)
    fun showError(error: Throwable?)
    fun showQuestions(questions: List<FilterState>)
    fun setCurrentStep(step: Int, smooth: Boolean)
}
