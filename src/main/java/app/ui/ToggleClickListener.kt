/*
 * Sends a click, by mode, to an action on the untyped target, casting it to the type that mode
 * needs. The actions are play/pause, password visibility, closing an error dialog, reloading
 * stock, skipping a multiselect question, a form's secondary action and sending bulk messages.
 */
package app.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feedback.model.QuestionAnswer
import app.feedback.question.MultiselectQuestionFragment
import app.feedback.question.MultiselectQuestionViewModel
import app.feedback.question.MultiselectState
import app.lifecycle.Event
import app.messaging.MessagesMetadata
import app.messaging.bulk.BulkMessageFragment
import app.messaging.bulk.BulkMessageViewModel
import app.ui.actions2.FullScreenErrorDialog
import coches.net.stock.views.ProfessionalStockActivity
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.oblera.formui.fragment.FormBuilderFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToggleClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b1 = target
        when (mode) {
            0 -> {
                (b1 as YouTubePlayerUi).apply {
                    // Reads isPlaying, which the player UI updates from playback state changes.
                    if (isPlaying) youTubePlayer.pause() else youTubePlayer.play()
                }
            }
            1 -> {
                (b1 as PasswordToggleEndIconDelegate).apply {
                    // A null editText skips everything, including the icon refresh.
                    val cursorPosition = editText?.selectionEnd
                    cursorPosition?.let {
                        val needToChangePassword = editText?.transformationMethod is PasswordTransformationMethod
                        if (needToChangePassword) {
                            editText?.transformationMethod = null
                        } else {
                            editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        // selectionEnd is -1 when there is no selection, so the cursor is put back
                        // only at a real position after the transformation changes.
                        if (cursorPosition >= 0) editText?.setSelection(cursorPosition)
                        refreshIconState()
                    }
                }
            }
            2 -> {
                (b1 as FullScreenErrorDialog).onCancel?.invoke()
                // onCancel runs before dismiss, and a null onCancel still dismisses.
                b1.dismiss()
            }
            3 -> (b1 as ProfessionalStockActivity).loadStock(false)
            4 -> {
                val value = (b1 as MultiselectQuestionFragment).viewModel.value as MultiselectQuestionViewModel
                val question = value.currentQuestion()
                // Records an answer for the current question with both flags true and no selected
                // option ids, then re-emits the current options as the state.
                val newState = QuestionAnswer(question.id, true, true, emptyList())
                val uiState = MultiselectQuestionViewModel.feedbackTracker()
                uiState.onAnswer(newState)
                (value.state as MutableLiveData<MultiselectState>).value =
                    MultiselectState.Options(value.currentQuestion().options)
            }
            5 -> FormBuilderFragment.onSecondaryActionClick(b1 as FormBuilderFragment, view)
            else -> (b1 as BulkMessageFragment).viewModel.onSendMessages()
        }
    }

    private fun BulkMessageViewModel.onSendMessages() {
        messages.forEach {
            if (messageText.isNotBlank()) {
                viewModelScope.launch(Dispatchers.IO) { sendMessage(it) }
            }
        }

        // The metadata is saved right after the sends are launched, without waiting for them, and
        // it lists the server id of every message, sent or not.
        val serverIds = messages.map { it.conversationServerId.toString() }
        val metaData = MessagesMetadata(secondaryId, listingId, tagId, contactId, senderType, hasNewMessages, isDelivered, serverIds)
        repository.save(metaData)

        // postValue lets this run off the main thread; observers receive Event(0) after the save
        // call.
        events.postValue(Event(0))
    }
}
