/*
 * Lists, in Compose, the ads that matched one saved-search alert, driven by
 * AlertsMatchesViewModel. onCreate loads matches for the alert id from the intent and renders
 * resultsState as loading, empty, error with retry, or a list of rows. While started, it collects
 * alertMatchesFlow to close the screen or show the contact flow. Each row opens the ad's detail,
 * asks the view model to start a conversation with the seller, or toggles the favorite. The view
 * model is also registered as an observer of this activity's lifecycle.
 */
package coches.net.savedsearches.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adlist.model.AdItem
import app.alerts.AlertMatchesUiState
import app.alerts.AlertsMatchesEvent
import app.alerts.AlertsMatchesViewModel
import app.ui.button.TopBar
import coches.net.R
import coches.net.adDetail.views.AdDetailSingleActivity
import coil.compose.AsyncImage
import contact.ContactOrigin
import contact.showContactEvent
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The ads that matched one alert (saved search): each opens, can be saved, or its seller asked. */
class AlertActivity : AppCompatActivity() {

    /**
     * Obtained through Koin's viewModel delegate, so it outlives configuration changes together
     * with its loaded state.
     */
    private val viewModel: AlertsMatchesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        val alertId = intent.getStringExtra(EXTRA_ALERT_ID).orEmpty()
        // Loads only on first creation; after recreation the surviving view model already holds
        // the state.
        if (savedInstanceState == null) viewModel.loadMatches(alertId)
        setContent {
            AppTheme {
                val state by viewModel.resultsState.collectAsState()
                Column(Modifier.fillMaxSize()) {
                    TopBar(title = stringResource(R.string.alert_detail_title)) {
                        // Closing is a view-model action rather than a direct finish().
                        TextButton(onClick = viewModel::close) { Text(stringResource(R.string.alerts_close)) }
                    }
                    when (val current = state) {
                        AlertMatchesUiState.LoadingState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                        AlertMatchesUiState.EmptyState -> Message(stringResource(R.string.alerts_no_matches))
                        AlertMatchesUiState.ErrorState -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                            Text(stringResource(R.string.alerts_error), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
                            // Retry repeats the same load with the alert id read in onCreate.
                            TextButton(onClick = { viewModel.loadMatches(alertId) }) { Text(stringResource(R.string.alerts_retry)) }
                        }
                        is AlertMatchesUiState.LoadedState -> LazyColumn(Modifier.fillMaxSize()) {
                            // Rows are keyed by ad id, so each row keeps its own state when the
                            // list changes.
                            items(current.matches, key = { it.id }) { ad ->
                                MatchRow(ad)
                                Divider()
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Events are collected only while the activity is at least started, and collection
            // restarts on each return to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Close finishes the activity; Contact passes its payload and the view model to
                // showContactEvent.
                viewModel.alertMatchesFlow.collect { event ->
                    when (event) {
                        AlertsMatchesEvent.Close -> finish()
                        is AlertsMatchesEvent.Contact -> showContactEvent(event.event, viewModel)
                    }
                }
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun MatchRow(ad: AdItem) {
        // A tap anywhere on the row opens the ad's detail, passing its id as a string.
        Row(
            Modifier.fillMaxWidth().clickable { startActivity(AdDetailSingleActivity.newIntent(this, ad.id.toString())) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows the ad's first image, cropped to a 72dp square. The placeholder also serves as
            // the error image.
            AsyncImage(
                model = ad.img.firstOrNull(),
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.mc_placeholder),
                error = painterResource(R.drawable.mc_placeholder),
            )
            // weight(1f) gives the texts the width left over after the image and the favorite
            // button.
            Column(Modifier.weight(1f).padding(start = 12.dp)) {
                Text(ad.title, style = AppTheme.typography.subtitle, color = AppTheme.colors.textPrimary, maxLines = 2)
                Text(ad.price, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
                // Blank parts are dropped before joining: year "2018", mileage "" and province
                // "Madrid" give "2018 · Madrid".
                Text(
                    listOf(ad.year, ad.mileage, ad.province).filter { it.isNotBlank() }.joinToString(" · "),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                )
                // Starts a conversation for this ad with the ad's own contact origin, or
                // AlertMatch(null) when it has none; the last argument is always null here.
                TextButton(onClick = {
                    viewModel.startConversation(ad.id.toString(), ad.origin ?: ContactOrigin.AlertMatch(null), null)
                }) { Text(stringResource(R.string.favorites_contact)) }
            }
            // A filled heart marks an ad that is already saved; the tap hands the whole ad to the
            // view model to toggle.
            IconButton(onClick = { viewModel.toggleFavorite(ad) }) {
                Icon(if (ad.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = stringResource(R.string.alerts_favorite))
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun Message(text: String) {
        // Centres the message in the whole content area, with 24dp of padding.
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(text, style = AppTheme.typography.body, color = AppTheme.colors.textBody)
        }
    }

    companion object {
        const val EXTRA_ALERT_ID = "extra:alertId"

        /**
         * Builds the intent this activity reads, with the alert id carried under EXTRA_ALERT_ID.
         */
        @JvmStatic
        fun newIntent(context: Context, alertId: String): Intent =
            Intent(context, AlertActivity::class.java).putExtra(EXTRA_ALERT_ID, alertId)
    }
}
