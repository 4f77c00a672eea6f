package contactsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import contact.ContactOrigin
import messages.PredefinedMessage
import motor.theme.AppTheme

/**
 * The first messages offered to the user before a conversation with the seller opens: one can be
 * chosen and sent, or the sheet closed to open the conversation without one.
 */
class ContactBottomSheet : BottomSheetDialogFragment() {

    // The framework makes the sheet again from its arguments alone (after a turn or a process
    // restore): the messages and the contact they are for are kept there, and the screen that shows
    // the sheet sets the callbacks again on the sheet it restores.
    private val predefinedMessages: List<PredefinedMessage> get() = requireArguments().getParcelableArrayList<PredefinedMessage>("predefinedMessages").orEmpty()
    val adId: String get() = requireArguments().getString("adId")!!
    val origin: ContactOrigin get() = requireArguments().getParcelable("origin")!!
    var onSubmitClick: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    /** The message chosen; null until the user picks one. */
    val selectedMessage: MutableState<PredefinedMessage?> = mutableStateOf(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(stringResource(R.string.contact_sheet_title), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
                        predefinedMessages.forEach { message ->
                            Row(
                                Modifier.fillMaxWidth().clickable { selectedMessage.value = message }.padding(vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                RadioButton(selected = selectedMessage.value == message, onClick = { selectedMessage.value = message })
                                Text(message.text, style = AppTheme.typography.body, color = AppTheme.colors.textBody)
                            }
                        }
                        Button(onClick = { onSubmitClick() }, enabled = selectedMessage.value != null, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            Text(stringResource(R.string.contact_sheet_send))
                        }
                        TextButton(onClick = { onDismiss() }, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.contact_sheet_skip))
                        }
                    }
                }
            }
        }

    companion object {
        fun create(
            adId: String,
            origin: ContactOrigin,
            predefinedMessages: List<PredefinedMessage>,
            onSubmitClick: () -> Unit,
            onDismiss: () -> Unit,
        ): ContactBottomSheet = ContactBottomSheet().apply {
            arguments = bundleOf("adId" to adId, "origin" to origin).apply { putParcelableArrayList("predefinedMessages", ArrayList(predefinedMessages)) }
            this.onSubmitClick = onSubmitClick
            this.onDismiss = onDismiss
        }
    }
}
