/*
 * Draws the report screen from a ReportOptionsState: a top bar titled with the chosen reason, then
 * a body picked by screenState (a spinner, an error text, the list of reasons, or the form). The
 * only state these composables own is the consent checkbox. Every selection and text change goes
 * up through the callbacks, and what is drawn is the state handed back. Sending builds a
 * FormReportValues from the chosen option and, when consents are shown, the checkbox value.
 */
package coches.net.adDetail.report

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.button.TopBar
import app.ui.callbacks.FormReportValues
import app.ui.callbacks.ReportOption
import app.ui.callbacks.ReportOptionRow
import app.ui.callbacks.ReportOptionsState
import coches.net.R
import com.fenlelia.motor.uikit.R as UiKitResources
import motor.theme.ThemeProvider

/**
 * The report screen: the reasons to choose from, then the form of the reason chosen. The arguments
 * follow the order the screen hands them in.
 */
@Composable
fun ReportForm(
    state: ReportOptionsState,
    onBackToOptions: () -> Unit,
    onClose: () -> Unit,
    onOptionSelected: (ReportOption) -> Unit,
    onSend: (FormReportValues) -> Unit,
    onEmailChanged: (String) -> Unit,
    onNameChanged: (String) -> Unit,
    onCommentChanged: (String) -> Unit,
) {
    val option = state.reportOption
    Column(modifier = Modifier.fillMaxSize()) {
        // While no reason is chosen, the title falls back to the generic report title.
        TopBar(title = option?.reportName ?: stringResource(R.string.report_title)) {
            // The icon goes back to the list of reasons only while the form of a chosen reason is
            // shown; in every other case, including loading, error or the list, it closes the
            // screen.
            IconButton(onClick = if (option != null && state.screenState == ReportScreenState.Form) onBackToOptions else onClose) {
                Icon(painterResource(UiKitResources.drawable.uikit_ic_close), contentDescription = null)
            }
        }
        // screen is bound here so the Options branch can read its list through a smart cast.
        when (val screen = state.screenState) {
            ReportScreenState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            ReportScreenState.Error -> Text(
                text = stringResource(R.string.report_load_error),
                modifier = Modifier.padding(16.dp),
                color = ThemeProvider.colors.error,
                style = ThemeProvider.typography.body
            )
            is ReportScreenState.Options -> LazyColumn {
                items(screen.options) { ReportOptionRow(it, onOptionSelected) }
            }
            // If the state is Form but no option is set, the body stays empty.
            ReportScreenState.Form -> if (option != null) {
                ReportFields(state, option, onSend, onEmailChanged, onNameChanged, onCommentChanged)
            }
        }
    }
}

/**
 * Shows the form of one reason. Email and name are asked only when the reason does not take
 * comments alone.
 */
@Composable
private fun ReportFields(
    state: ReportOptionsState,
    option: ReportOption,
    onSend: (FormReportValues) -> Unit,
    onEmailChanged: (String) -> Unit,
    onNameChanged: (String) -> Unit,
    onCommentChanged: (String) -> Unit,
) {
    // Consent is held with remember and not in the state, so it starts unchecked again whenever
    // ReportFields leaves and re-enters composition, for example when the user goes back to the
    // reasons and picks one again.
    var consent by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (!option.onlyComments) {
            ReportField(state.email, stringResource(R.string.report_email), state.emailError, onEmailChanged)
            ReportField(state.name, stringResource(R.string.report_name), state.nameError, onNameChanged)
        }
        ReportField(state.comment, stringResource(R.string.report_comment), state.commentError, onCommentChanged)
        if (state.showConsents) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = consent, onCheckedChange = { consent = it })
                Text(text = stringResource(R.string.report_consent), style = ThemeProvider.typography.body)
            }
        }
        // Consent is sent as null when no checkbox was shown, so the receiver can tell "not asked"
        // apart from "unchecked". The third argument is always false here.
        ButtonComposables.solidButton(
            onClick = { onSend(FormReportValues(option, if (state.showConsents) consent else null, false)) },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(R.string.report_send),
        )
    }
}

/**
 * error is a string resource id, and 0 means the field has no error.
 */
@Composable
private fun ReportField(value: String?, label: String, error: Int, onChange: (String) -> Unit) {
    // A null value is shown as an empty field.
    OutlinedTextField(
        value = value.orEmpty(),
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        label = { Text(label) },
        isError = error != 0,
    )
    // The error text appears under the field only for a nonzero id.
    if (error != 0) {
        Text(text = stringResource(error), color = ThemeProvider.colors.error, style = ThemeProvider.typography.caption)
    }
}
