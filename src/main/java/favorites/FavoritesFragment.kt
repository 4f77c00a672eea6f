/*
 * Shows the user's favourites in Compose. The fragment reads state from FavoriteListViewModel and
 * turns row actions into view-model calls or screen launches, while FavoritesScreen and
 * FavoriteRow only draw what they are given. The view model observes the fragment's lifecycle from
 * onCreate, state is collected as Compose state, and one-off removal errors and contact events are
 * collected only while the view is started.
 */
package favorites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.Fragment
import app.adlist.model.AdItem
import coches.net.R
import coches.net.favorites.views.FavoriteAdDetailActivity
import coil.compose.AsyncImage
import com.fenlelia.motor.account.user.UserActivity
import contact.ContactOrigin
import contact.showContactEvent
import favorites.viewmodel.FavoriteListState
import favorites.viewmodel.FavoriteListViewModel
import favorites.viewmodel.RemoveFavoriteErrorEvent
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The favourites section of the main screen: the user's favourite ads. A tap pages through them,
 * and each can be removed or its seller asked about it.
 */
class FavoritesFragment : Fragment() {

    /**
     * Koin supplies a view model scoped to this fragment, which the lifecycle observer, the screen
     * and the event collectors all share.
     */
    private val viewModel: FavoriteListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is added in onCreate, so it follows the fragment's own lifecycle rather
        // than the view's and is registered once for each fragment instance.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val state by viewModel.state.collectAsState()
                    // For contact, a row's own origin wins; without one, the contact is tagged as
                    // coming from the favourites list with the ad's message ids. Login opens
                    // UserActivity with the default splash and success messages.
                    FavoritesScreen(
                        state = state,
                        onOpen = { ad -> openFavorite(ad) },
                        onRemove = { ad -> viewModel.removeFavorite(ad.id) },
                        onContact = { ad ->
                            viewModel.startConversation(ad.id.toString(), ad.origin ?: ContactOrigin.FavoriteList(ad.messageIds), null)
                        },
                        onLogin = {
                            startActivity(UserActivity.newIntent(requireContext(), R.string.default_login_splash_message, R.string.login_success))
                        },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle(STARTED) cancels both collectors when the view stops and starts
            // them again on start, so no toast or contact event is handled while the fragment is
            // in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The error collector needs its own child coroutine because collect does not
                // return while the flow stays open, and without it the contact collector below
                // would never start.
                launch {
                    viewModel.eventsFlow.collect { event ->
                        if (event == RemoveFavoriteErrorEvent) {
                            // Only RemoveFavoriteErrorEvent is acted on here; any other event from
                            // eventsFlow is ignored.
                            Toast.makeText(requireContext(), R.string.favorites_remove_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                viewModel.contactEvents.collect { showContactEvent(it, viewModel) }
            }
        }
    }

    private fun openFavorite(ad: AdItem) {
        val intent = Intent(requireContext(), FavoriteAdDetailActivity::class.java)
            .putExtra(FavoriteAdDetailActivity.EXTRA_ADID, ad.id)
        startActivity(intent)
    }
}

/**
 * A stateless screen: a fixed title, then one of three bodies chosen by the type of the state,
 * with every user action passed out through the callbacks.
 */
@Composable
internal fun FavoritesScreen(
    state: FavoriteListState,
    onOpen: (AdItem) -> Unit,
    onRemove: (AdItem) -> Unit,
    onContact: (AdItem) -> Unit,
    onLogin: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.menu_favorites),
            Modifier.padding(16.dp),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
        when (state) {
            FavoriteListState.Initial -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }

            is FavoriteListState.NoFavorites -> Column(
                Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An empty list shows favorites_empty when signed in and favorites_logged_out when
                // signed out, and the login button below appears only in the signed-out case.
                Text(
                    stringResource(if (state.isLoggedIn) R.string.favorites_empty else R.string.favorites_logged_out),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textBody,
                )
                if (!state.isLoggedIn) {
                    Button(onClick = onLogin, modifier = Modifier.padding(top = 16.dp)) {
                        Text(stringResource(R.string.favorites_login))
                    }
                }
            }

            is FavoriteListState.Loaded -> LazyColumn(Modifier.fillMaxSize()) {
                // Keying items by ad id keeps each row's state with its ad when rows are removed;
                // the ids must be unique within the list, or LazyColumn throws.
                items(state.favorites, key = { it.id }) { ad ->
                    FavoriteRow(ad, onOpen, onRemove, onContact)
                    Divider()
                }
            }
        }
    }
}

/**
 * One favourite: a tap anywhere on the row opens the ad, while the two buttons inside handle their
 * own clicks.
 */
@Composable
private fun FavoriteRow(
    ad: AdItem,
    onOpen: (AdItem) -> Unit,
    onRemove: (AdItem) -> Unit,
    onContact: (AdItem) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable { onOpen(ad) }.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the first image is used; an empty list gives a null model, and the placeholder
        // drawable is shown while loading and on error.
        AsyncImage(
            model = ad.img.firstOrNull(),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            contentScale = ContentScale.Crop,
            placeholder = androidx.compose.ui.res.painterResource(R.drawable.mc_placeholder),
            error = androidx.compose.ui.res.painterResource(R.drawable.mc_placeholder),
        )
        // weight(1f) lets the text column take the width left over after the 72 dp image.
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(ad.title, style = AppTheme.typography.subtitle, color = AppTheme.colors.textPrimary, maxLines = 2)
            Text(ad.price, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            // Blank parts are dropped before joining, so year 2018, a blank mileage and province
            // Madrid give "2018 · Madrid" with no stray separator.
            Text(
                listOf(ad.year, ad.mileage, ad.province).filter { it.isNotBlank() }.joinToString(" · "),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
            if (ad.isSold) {
                Text(stringResource(R.string.favorites_sold), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
            }
            Row {
                // Contact is disabled for a sold ad, but removing it stays possible.
                TextButton(onClick = { onContact(ad) }, enabled = !ad.isSold) { Text(stringResource(R.string.favorites_contact)) }
                TextButton(onClick = { onRemove(ad) }) { Text(stringResource(R.string.favorites_remove)) }
            }
        }
    }
}
