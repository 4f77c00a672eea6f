/*
 * Shows, as a Compose list, ads recommended from one ad, driven by the view model's state flow and
 * one-off events. The view model is built from the ad id and origin in the intent, and it is added
 * as a lifecycle observer so it follows the activity's lifecycle. The screen renders Idle as a
 * spinner, Error as a message and Loaded as rows. Taps go back to the view model: a row tap comes
 * back as an OpenAd event, which this activity turns into the ad detail screen, and a star tap
 * asks it to toggle the favourite.
 */
package com.fenlelia.motor.recommendations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation2.RecommendationOrigin
import app.ui.compose.showImage
import app.util.NumberFormatter
import coches.net.R
import coches.net.adDetail.views.AdDetailSingleActivity
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Ads like the one given, recommended to the user; a tap opens one, the star keeps it as favourite. */
class RecommendationsActivity : AppCompatActivity() {

    /**
     * Koin passes the ad id and origin in this order. A missing ad id becomes an empty string, and
     * a missing or differently typed origin counts as EMAIL_PUSH.
     */
    val viewModel: RecommendationScreenViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_AD_ID).orEmpty(),
            intent.getSerializableExtra(EXTRA_ORIGIN) as? RecommendationOrigin ?: RecommendationOrigin.EMAIL_PUSH,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the view model receives this activity's lifecycle events,
        // ON_CREATE included.
        lifecycle.addObserver(viewModel)
        setContent {
            val state by viewModel.state.collectAsState()
            // Keyed on Unit, so the event collection starts once when the content enters
            // composition and is not relaunched when a new state recomposes it.
            LaunchedEffect(Unit) {
                viewModel.events.collect { event ->
                    when (event) {
                        is RecommendationsEvent.OpenAd ->
                            startActivity(AdDetailSingleActivity.newIntent(this@RecommendationsActivity, event.adId))
                    }
                }
            }
            AppTheme {
                Column(Modifier.fillMaxSize()) {
                    Text(stringResource(R.string.recommendations_title), Modifier.padding(16.dp), style = AppTheme.typography.heading, color = AppTheme.colors.textPrimary)
                    // Copying the state into current lets the Loaded branch smart-cast it, which
                    // the delegated state property does not allow.
                    when (val current = state) {
                        RecommendationsUiState.Idle -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = AppTheme.colors.primary)
                        }
                        RecommendationsUiState.Error -> Text(
                            stringResource(R.string.recommendations_error),
                            Modifier.padding(16.dp),
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.textBody,
                        )
                        is RecommendationsUiState.Loaded -> LazyColumn(Modifier.fillMaxSize()) {
                            items(current.recommendations) { ad ->
                                val isFavorite = ad.id in current.favoritesId
                                Row(
                                    Modifier.fillMaxWidth().clickable { viewModel.onAdClick(ad.id) }.padding(horizontal = 16.dp, vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Crop fills the fixed 96 by 72 dp box and cuts off whatever
                                    // part of the image does not match that ratio.
                                    showImage(ad.imageUrl, modifier = Modifier.size(96.dp, 72.dp), contentScale = ContentScale.Crop)
                                    // weight(1f) gives the text column the width left over by the
                                    // image and the star button.
                                    Column(Modifier.weight(1f).padding(start = 12.dp)) {
                                        Text(ad.title, style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary)
                                        Text(NumberFormatter.formatPrice(ad.price), style = AppTheme.typography.titleMedium, color = AppTheme.colors.textPrimary)
                                        // Missing parts are dropped before joining, so year 2019,
                                        // no km and fuel type Diesel give "2019 · Diesel".
                                        Text(
                                            listOfNotNull(ad.year?.toString(), ad.km?.let { "${NumberFormatter.format(it)} km" }, ad.fuelType).joinToString(" · "),
                                            style = AppTheme.typography.small,
                                            color = AppTheme.colors.textSecondary,
                                        )
                                    }
                                    // The flag that chose the star is passed along, so the view
                                    // model knows which way to toggle the favourite.
                                    TextButton(onClick = { viewModel.onFavoriteClick(ad.id, isFavorite) }) {
                                        Text(if (isFavorite) "★" else "☆", color = AppTheme.colors.primary)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_AD_ID = "extra:adId"
        const val EXTRA_ORIGIN = "extra:origin"
        const val EXTRA_SEARCH_ID = "extra:searchId"

        /**
         * Each argument travels as an extra. The ad id and origin are read back by the view model
         * factory above.
         */
        @JvmStatic
        fun newIntent(context: Context, adId: String, origin: RecommendationOrigin, searchId: String?): Intent =
            Intent(context, RecommendationsActivity::class.java)
                .putExtra(EXTRA_AD_ID, adId)
                .putExtra(EXTRA_ORIGIN, origin)
                .putExtra(EXTRA_SEARCH_ID, searchId)
    }
}
