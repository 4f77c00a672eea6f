/*
 * Lists flash offers on new vehicles in Compose and opens an offer's ad detail on tap. The view
 * model exposes a state flow and an events object. The state is drawn as loading, a tappable error
 * that reloads, or the offer list. A tap does not start the detail screen itself: the row posts an
 * OpenAd event, and the collector launched in onCreate turns it into an AdDetailActivity launch
 * while the activity is started.
 */
package coches.net.superoffer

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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coches.net.R
import coches.net.adDetail.views.AdDetailActivity
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import ralravik.RalraVikEvent
import ralravik.RalraVikState

/**
 * The flash offers on new vehicles; a tap opens the offer's ad.
 */
class SuperOfferActivity : AppCompatActivity() {

    val viewModel: SuperOfferViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched before setContent. The collector is cancelled on stop and started again each
        // time the activity returns to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.events.collect { event ->
                    if (event is RalraVikEvent.OpenAd) {
                        // The id was posted as a string and is turned back into an Int for the
                        // extra, so offer id 123 is posted as "123" and sent as 123.
                        startActivity(Intent(this@SuperOfferActivity, AdDetailActivity::class.java).putExtra("extra:adId", event.adId.toInt()))
                    }
                }
            }
        }
        setContent {
            // The state is read as Compose State, so every new value redraws the screen.
            val state = viewModel.state.collectAsState()
            AppTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { Text(stringResource(R.string.flash_offers_title)) },
                            navigationIcon = {
                                IconButton(onClick = { finish() }) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
                            }
                        )
                    }
                ) { padding ->
                    Box(Modifier.padding(padding).fillMaxSize()) {
                        // Each state fills the area below the top bar.
                        when (val value = state.value) {
                            RalraVikState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                            // Tapping the error text calls load() again.
                            RalraVikState.Error -> Text(stringResource(R.string.flash_offers_error), Modifier.align(Alignment.Center).clickable { viewModel.load() })
                            is RalraVikState.Loaded -> LazyColumn(Modifier.fillMaxSize()) {
                                // Each offer is one tappable row; the tap only posts an OpenAd
                                // event with the offer id as text.
                                items(value.ads) { offer ->
                                    Row(
                                        Modifier.fillMaxWidth()
                                            .clickable { viewModel.events.post(RalraVikEvent.OpenAd(offer.id.toString())) }
                                            .padding(12.dp)
                                    ) {
                                        // Thumbnail from offer.image, sized 96 by 64dp.
                                        AsyncImage(model = offer.image, contentDescription = null, modifier = Modifier.size(96.dp, 64.dp))
                                        Column(Modifier.padding(start = 12.dp)) {
                                            Text(offer.title, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
                                            // The price gets a " €" suffix with no number
                                            // formatting, so 15990 shows as "15990 €".
                                            Text("${offer.price} €", style = AppTheme.typography.subtitle, color = AppTheme.colors.primary)
                                            // The previous-price line appears only when
                                            // previousPrice is not null.
                                            offer.previousPrice?.let {
                                                Text("$it €", style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
