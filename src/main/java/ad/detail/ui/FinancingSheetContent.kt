/*
 * Renders the financing bottom sheet for one lender from a FinancingState. A loaded state shows a
 * lender-dependent title above HTML text taken from the state. Loading shows a centred spinner,
 * and error shows an illustration above a generic message. Everything sits inside a full-width
 * BottomSheetContent, so callers change what is shown only by passing a new state and letting it
 * recompose.
 */
package ad.detail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.BottomSheetContent
import app.ui.html.HtmlText
import app.ui.setup.SetupLoadingIndicator
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.uikit.R as UikitR
import motor.theme.ThemeProvider

@Composable
fun showFinancingSheet(lender: String, state: FinancingState) {
    BottomSheetContent(Modifier.fillMaxWidth()) {
        // Each FinancingState subtype has its own branch, so a new subtype needs one here too.
        when (state) {
            is FinancingState.Loaded -> {
                Text(
                    text = if (lender == "santander-pri") {
                        stringResource(R.string.financing_conditions_pri)
                    } else stringResource(
                        id = R.string.financing_conditions
                    ),
                    modifier = Modifier.padding(bottom = 16.dp),
                    textAlign = TextAlign.Left,
                    style = ThemeProvider.typography.title
                )

                // The loaded state's textUrl is handed to HtmlText as its text, styled with the
                // uikit font.
                HtmlText(
                    text = state.textUrl,
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontResource = UikitR.font.uikit_poppins,
                    style = ThemeProvider.typography.body
                )
            }
            FinancingState.Loading -> {
                // Filling the sheet and centring on both axes places the spinner in the middle of
                // the available space.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SetupLoadingIndicator(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .defaultMinSize(minHeight = 48.dp)
                    )
                }
            }
            FinancingState.Error -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_generic_error),
                        contentDescription = "Error",
                        modifier = Modifier.height(160.dp).width(220.dp),
                    )
                    Text(
                        text = stringResource(id = R.string.message_error_uknown),
                        modifier = Modifier.padding(top = 16.dp),
                        textAlign = TextAlign.Center,
                        style = ThemeProvider.typography.title
                    )
                }
            }
        }
    }
}
