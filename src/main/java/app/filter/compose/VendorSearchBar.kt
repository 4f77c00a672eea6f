/*
 * Shows the seller-type selector inside a section titled with the vendor search hint. The state
 * and both callbacks pass straight through, and the returned composable is invoked directly with
 * the current composer.
 */
package app.filter.compose

import app.filter.actions.FilterKind
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import coches.net.R
import androidx.compose.runtime.currentComposer
import app.account.compose.drawTitledSection as TitledSection

@Composable
internal fun renderVendorSearchBar(
	state: SellerFilterState,
	onStateUpdated: (SellerFilterState) -> Unit,
	onFilterApplied: (FilterKind, String) -> Unit,
	modifier: Modifier = Modifier
) {
	TitledSection(title = stringResource(R.string.search_hint_vendor), modifier = modifier) {
		SellerTypeSelectorContent(state, onFilterApplied, onStateUpdated).invoke(currentComposer, 0)
	}
}
