/*
 * Draws the ad gallery from a DetailModel. Once photos load, the top bar shows the photo count and
 * the toggles. The body is a spinner, an error with retry, or a list of 4:3 pictures. The screen
 * only reports taps through its callbacks, and the changed state comes back from its caller. Two
 * effects run outside drawing: one reports the screen as shown, the other scrolls to the requested
 * picture.
 */
package coches.net.detail

import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.fenlelia.motor.features.addetail.R

/**
 * The gallery of an ad: its pictures one under another, the favourite and price-drop toggles and a
 * close button. [position] is the picture to scroll to (the last one seen full screen); -1 keeps
 * the list where it is.
 */
@Composable
fun showGalleryScaffold(
    scaffoldState: ScaffoldState,
    listState: LazyListState,
    state: DetailModel,
    onSubscribeChanged: (Boolean) -> Any?,
    onPhotoSelected: (Int, List<String>) -> Unit,
    onShown: () -> Any?,
    onFavoriteChanged: ActivityResultCallback<Any?>,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    position: Int,
) {
    // Keyed on Unit, so onShown runs once when the screen enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) { onShown() }
    // Restarts when position changes or the photos first load, so a position asked for while
    // loading is applied once the list exists.
    LaunchedEffect(position, state is DetailModel.PhotosLoaded) {
        // Out-of-range positions are skipped. With 3 photos, 2 scrolls to the last one, while -1
        // or 3 leave the list where it is.
        if (state is DetailModel.PhotosLoaded && position in state.photos.indices) listState.scrollToItem(position)
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { if (state is DetailModel.PhotosLoaded) Text(stringResource(R.string.photos_count, state.photos.size)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Filled.Close, contentDescription = null) } },
                actions = {
                    if (state is DetailModel.PhotosLoaded) {
                        // The bell shows and flips the same isFavorite flag as the heart, since
                        // subscribing to price drops goes through the favourite state.
                        IconButton(onClick = { onSubscribeChanged(!state.isFavorite) }) {
                            Icon(if (state.isFavorite) Icons.Filled.Notifications else Icons.Filled.NotificationsNone, contentDescription = null)
                        }
                        // The callback receives the flipped value directly, for example true when
                        // the ad is not yet a favourite.
                        IconButton(onClick = { onFavoriteChanged.onActivityResult(!state.isFavorite) }) {
                            Icon(if (state.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
                        }
                    }
                },
            )
        },
    ) { padding ->
        when (state) {
            // The spinner is centred in the space left below the top bar.
            DetailModel.Loading -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            DetailModel.Error -> Column(
                Modifier.fillMaxSize().padding(padding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The error text is the UI kit's generic unknown-error string, whatever made the
                // load fail.
                Text(stringResource(com.fenlelia.motor.uikit.R.string.uikit_e_unknown))
                TextButton(onClick = onRetry) { Text(stringResource(coches.net.R.string.retry)) }
            }
            is DetailModel.PhotosLoaded -> LazyColumn(state = listState, modifier = Modifier.padding(padding)) {
                // A tap reports the picture's index along with the whole list, so the viewer can
                // open at that picture. Cropping to a 4:3 box makes a row 360 dp wide 270 dp tall.
                itemsIndexed(state.photos) { index, url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f).clickable { onPhotoSelected(index, state.photos) },
                    )
                }
            }
        }
    }
}
