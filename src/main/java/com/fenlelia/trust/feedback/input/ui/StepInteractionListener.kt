package com.fenlelia.trust.feedback.input.ui

/** Shows the step whose dot was tapped. */
class StepInteractionListener(private val view: FeedbackInputView) : (Int) -> Unit {
    override fun invoke(step: Int) {
        view.setCurrentStep(step, smooth = true)
    }
}
