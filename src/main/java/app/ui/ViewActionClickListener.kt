/*
 * Sends a click, by mode, to an action on the untyped target, which must be of the type that mode
 * casts to. Mode 0 fades the player controls in or out, 1 confirms and closes an error dialog, 2
 * submits a multiselect answer, 3 runs a form's primary action, and other modes open an image
 * gallery dialog.
 */
package app.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import appointment.CallbackDispatcher
import app.feedback.model.QuestionAnswer
import app.feedback.question.MultiselectQuestionFragment
import app.feedback.question.MultiselectQuestionViewModel
import app.feedback.question.MultiselectState
import app.ui.actions2.FullScreenErrorDialog
import app.views.findActivity
import com.fenlelia.motor.calvovia.fields.ImageFieldView
import com.oblera.formui.fragment.FormBuilderFragment
import valvalix.ValvaLixDialog

class ViewActionClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = target
        when (mode) {
            0 -> {
                val controlsFader = (b as YouTubePlayerUi).controlsFader
                // Visible controls fade to alpha 0, and hidden ones fade to 1.
                controlsFader.fade(if (controlsFader.isVisible) 0.0f else 1.0f)
            }
            1 -> {
                (b as FullScreenErrorDialog).onConfirm?.invoke()
                b.dismiss()
            }
            2 -> {
                val value = (b as MultiselectQuestionFragment).viewModel.value as MultiselectQuestionViewModel
                val f = value.currentQuestion().options.none { it.isSelected }
                // Runs only when at least one option is selected: the answer carries the selected
                // option ids, the question is marked answered, and the options are re-emitted.
                if (!f) {
                    val uiEvents = MultiselectQuestionViewModel.selectedOptionIds(value.currentQuestion().options)
                    val state = QuestionAnswer(value.currentQuestion().id, null, false, uiEvents)
                    MultiselectQuestionViewModel.feedbackTracker().onAnswer(state)
                    MultiselectQuestionViewModel.feedbackTracker().onQuestionAnswered(value.currentQuestion().id)
                    (value.state as MutableLiveData<MultiselectState>).value =
                        MultiselectState.Options(value.currentQuestion().options)
                }
            }
            3 -> FormBuilderFragment.onPrimaryActionClick(b as FormBuilderFragment, view)
            else -> {
                val viewBuilder = b as ImageFieldView
                // Images without a urlPath are dropped, so the dialog gets only non-null urls.
                val urls = viewBuilder.adapter.getImages()
                    .mapNotNull { it.urlPath }

                val heroFragment = ValvaLixDialog().apply {
                    this.urls = urls
                    callback = CallbackDispatcher(viewBuilder, 1)
                }
                val activity = viewBuilder.findActivity()
                heroFragment.show((activity as AppCompatActivity).supportFragmentManager, "HERO")
            }
        }
    }
}
