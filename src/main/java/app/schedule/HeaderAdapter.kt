/*
 * Renders a dealer's header as the only row of a RecyclerView, drawn with Compose inside
 * MotorTheme. The host sets infoDealer and phone, and a bind reads both to draw the logo, name,
 * address, ad count, description and a row of buttons. Each part shows only when its dealer field
 * is set or non-blank. The buttons hand taps to the constructor lambdas: call and web directly,
 * and map and email through onActionClick with a HeaderAction. Setting the fields does not redraw
 * the row, so a new bind must follow.
 */
package app.schedule

import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.ui.button.ButtonComposables
import app.ui2.DealerHeader
import app.ui2.HeaderAction
import coches.net.R
import coil.compose.AsyncImage
import motor.theme.MotorTheme
import motor.theme.ThemeProvider

/**
 * The head of a dealer's page: logo, name, address and description, and the buttons to call, open
 * the website, see the dealer on the map or write to it.
 */
class HeaderAdapter(
    private val showVideo: Boolean,
    private val onVideoClick: () -> Unit,
    private val onCallClick: () -> Unit,
    private val onWebClick: () -> Unit,
    private val onActionClick: (HeaderAction) -> Unit,
) : RecyclerView.Adapter<HeaderAdapter.Holder>() {

    /**
     * Null until the host sets it. While it is null, the bound row draws nothing inside the theme.
     */
    var infoDealer: DealerHeader? = null
    /**
     * Becomes the call button's text when set, and the generic call string is used when it is
     * null. The button itself appears only if dealer.phone is non-null, so setting this alone does
     * not bring it up.
     */
    var phone: String? = null

    /**
     * There is always exactly one row, even when infoDealer is null.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ComposeView(parent.context).apply {
            // Full width and wrap-content height, so the header spans the list and grows with
            // whichever optional parts are shown.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Both fields are copied into locals, so this composition draws the values read at bind
        // time. Later changes show only after the next bind.
        val dealer = infoDealer
        val shownPhone = phone
        (holder.itemView as ComposeView).setContent {
            MotorTheme {
                if (dealer != null) {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Row {
                            // Without a logo URL there is no image slot, and the text column
                            // starts at the left edge.
                            dealer.logoUrl?.let {
                                AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(56.dp).padding(end = 8.dp))
                            }
                            Column {
                                Text(text = dealer.name, style = ThemeProvider.typography.title, color = ThemeProvider.colors.textPrimary)
                                // A blank address is skipped instead of leaving an empty line.
                                if (dealer.address.isNotBlank()) {
                                    Text(text = dealer.address, style = ThemeProvider.typography.body, color = ThemeProvider.colors.textSecondary)
                                }
                                // total is passed twice, once to pick the plural form and once as
                                // the format argument. For example, 1 picks the singular form and
                                // 12 the plural, both showing the number.
                                Text(
                                    text = pluralStringResource(R.plurals.dealer_ads_count, dealer.total, dealer.total),
                                    style = ThemeProvider.typography.caption,
                                    color = ThemeProvider.colors.textSecondary
                                )
                            }
                        }
                        if (dealer.description.isNotBlank()) {
                            Text(
                                text = dealer.description,
                                modifier = Modifier.padding(top = 8.dp),
                                style = ThemeProvider.typography.body,
                                color = ThemeProvider.colors.textBody
                            )
                        }
                        Row(modifier = Modifier.padding(top = 8.dp)) {
                            // Whether the button shows depends on dealer.phone, but its label
                            // comes from the adapter's phone field.
                            if (dealer.phone != null) {
                                ButtonComposables.solidButton(
                                    onClick = onCallClick,
                                    modifier = Modifier.padding(end = 8.dp),
                                    text = shownPhone ?: stringResource(R.string.call)
                                )
                            }
                            if (dealer.website != null) {
                                ButtonComposables.solidButton(onClick = onWebClick, modifier = Modifier.padding(end = 8.dp), text = stringResource(R.string.dealer_web))
                            }
                            // The map button needs both coordinates, so one missing hides it.
                            if (dealer.latitude != null && dealer.longitude != null) {
                                ButtonComposables.solidButton(
                                    onClick = { onActionClick(HeaderAction.MAP) },
                                    modifier = Modifier.padding(end = 8.dp),
                                    text = stringResource(R.string.dealer_map)
                                )
                            }
                            // This is the last button in the row, so it has no end padding.
                            if (dealer.email != null) {
                                ButtonComposables.solidButton(onClick = { onActionClick(HeaderAction.EMAIL) }, text = stringResource(R.string.dealer_email))
                            }
                        }
                    }
                }
            }
        }
    }

    class Holder(view: ComposeView) : RecyclerView.ViewHolder(view)
}
