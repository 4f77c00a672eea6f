/*
 * Draws the ad gallery screen in Compose according to a ScreenState: a scrolling column of photos
 * once loaded, an empty-state message with a back button when the ad is unavailable, and a centred
 * loader while loading. showGalleryScaffold wraps ScaffoldContent in AppThemeLocals.
 * ScaffoldContent puts a Scaffold around showScreenContent and turns its nullable callbacks into
 * no-ops when they are absent. galleryItems turns the ad's images into Image holders and draws
 * each with showImageItem, whose tap reports the photo's index. The video and YouTube items read
 * holder entries by position and cast them to the kind they expect.
 */
package ad.detail

import android.annotation.SuppressLint
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import app.ui.MediaContent
import com.fenlelia.motor.features.addetail.R as AddDetailResources
import com.fenlelia.motor.uikit.R as UiKitResources
import emptystate.EmptyStateContent
import coil.compose.rememberAsyncImagePainter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import components.LoadingIndicator as SetupLoader
import androidx.media3.common.Player.Listener as PlaybackListener
import motor.theme.AppThemeLocals
import motor.theme.LocalAppColors
import videoplayer.PlayerProvider

@Composable
fun showScreenContent(
    state: ScreenState,
    screenListState: LazyListState,
    onBackPressed: () -> Unit,
    onImageClicked: (Int) -> Unit,
    lifecycleOwner: LifecycleOwner?,
    onItemClicked: ((MediaContent.MediaVariant.Embedded) -> Unit)?,
    content: PlayerProvider?,
) {
    when (state) {
        is ScreenState.LoadedState -> {
            // The list state comes from the caller, so the scroll position lives with the caller
            // rather than with this composable.
            LazyColumn(state = screenListState) {
                galleryItems(
                    state = state,
                    onImageClicked = onImageClicked,
                    lifecycleOwner = lifecycleOwner,
                    onItemClicked = onItemClicked,
                    content = content
                )
            }
        }
        ScreenState.AdUnavailableState -> {
            // The button calls onBackPressed; through ScaffoldContent that call does nothing when
            // no back handler was supplied.
            EmptyStateContent(
                imageRes = UiKitResources.drawable.uikit_img_empty_search,
                titleRes = AddDetailResources.string.txt_no_vehicle_sub_title,
                descriptionRes = AddDetailResources.string.description_not_result,
                buttonText = AddDetailResources.string.action_back_to_list,
                onButtonClicked = { onBackPressed() },
            )
        }
        ScreenState.ErrorState -> {
        }
        ScreenState.LoadingState -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxWidth takes the whole row, then wrapContentSize shrinks the loader back
                // to its own size and centres it within that width.
                SetupLoader(modifier = Modifier.fillMaxWidth().wrapContentSize())
            }
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun showGalleryScaffold(
    scaffoldState: ScaffoldState?,
    state: ScreenState,
    lifecycleOwner: LifecycleOwner?,
    lazyListState: LazyListState,
    onBackPressed: (() -> Unit)?,
    onPhotoSelected: ((Int) -> Unit)?,
    content: PlayerProvider?,
    onItemClicked: ((MediaContent.MediaVariant.Embedded) -> Unit)?
) {
    AppThemeLocals {
        // Every argument is passed on unchanged; only the name state becomes data.
        ScaffoldContent(
            scaffoldState = scaffoldState,
            data = state,
            lifecycleOwner = lifecycleOwner,
            lazyListState = lazyListState,
            onBackPressed = onBackPressed,
            onPhotoSelected = onPhotoSelected,
            content = content,
            onItemClicked = onItemClicked
        )
    }
}

@Composable
fun showImageItem(
    dataSet: ArrayList<ImageViewPagerAdapter.ImageHolder>,
    position: Int,
    onPhotoSelected: (Int) -> Unit
) {
    // The entry at position must be an Image holder, or this cast throws; galleryItems builds a
    // list in which every entry is one.
    val item = (dataSet[position] as ImageViewPagerAdapter.ImageHolder.Image)
    // The painter is remembered across recompositions and loads the URL asynchronously, so the
    // image appears once the download finishes.
    val current = rememberAsyncImagePainter(item.url)
    Image(
        painter = current,
        null,
        Modifier
            .fillMaxSize()
            .clickable {
                // The index reported is the position in dataSet, which galleryItems also uses as
                // the lazy item index.
                onPhotoSelected(position)
            }
    )
}

@Composable
fun showVideoItem(
    dataSet: ArrayList<ImageViewPagerAdapter.ImageHolder>,
    position: Int
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .background(LocalAppColors.current.backgroundSecondary)
    ) {
        // Children of a Box are drawn in order, so this background sits at the bottom and the
        // thumbnail and play icon that follow are drawn over it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.backgroundPrimary)
        )
        AndroidView(
            factory = { context -> FrameLayout(context) },
            modifier = Modifier.fillMaxSize()
        )
        // The entry at position must be a VideoDetail holder, or the cast throws.
        val item = dataSet[position] as ImageViewPagerAdapter.ImageHolder.VideoDetail
        Image(
            painter = rememberAsyncImagePainter(item.firstImage),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // The icon is 100dp and centred over the full-size thumbnail drawn just before it.
        Image(
            painter = painterResource(UiKitResources.drawable.uikit_ic_play_s),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .align(Alignment.Center)
                .clickable { }
        )
    }
}

@Composable
fun showYoutubeItem(
    content: PlayerProvider,
    playbackListener: PlaybackListener,
    lifecycleOwner: LifecycleOwner,
    isThumbnailVisible: MutableState<Boolean>,
    isPlayButtonVisible: MutableState<Boolean>,
    onPhotoSelected: (Int) -> Unit,
    dataSet: ArrayList<ImageViewPagerAdapter.ImageHolder>,
    position: Int
) {
    // Set by the view factory once the player view exists; remembered, so the play tap still finds it
    val playerView = remember { mutableStateOf<YouTubePlayerView?>(null) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary)
    ) {
        // The factory runs only when the view is first created, so a single player view is kept
        // and reused across recompositions.
        AndroidView(
            factory = { context ->
                // The player follows the lifecycle owner, which releases it when destroyed.
                YouTubePlayerView(context).also { lifecycleOwner.lifecycle.addObserver(it); playerView.value = it }
            },
            modifier = Modifier.fillMaxSize()
        )
        // Once the flag is false, the thumbnail is no longer composed, and the player view drawn
        // beneath it shows through.
        if (isThumbnailVisible.value) {
            // The cast runs only while the thumbnail is shown, and the entry at position must be a
            // YoutubeDetail holder.
            val item = dataSet[position] as ImageViewPagerAdapter.ImageHolder.YoutubeDetail
            Image(
                painter = rememberAsyncImagePainter(item.firstImage),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
        if (isPlayButtonVisible.value) {
            Image(
                painter = painterResource(UiKitResources.drawable.uikit_ic_play_s),
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .align(Alignment.Center)
                    .clickable {
                        // Both flags are MutableState owned by the caller. Clearing them
                        // recomposes this Box without the thumbnail and button, which uncovers the
                        // player view, and nothing here sets them back. The page's video then loads
                        // and plays from its start (it is only cued while the lifecycle isn't resumed).
                        isThumbnailVisible.value = false
                        isPlayButtonVisible.value = false
                        // The entry is read again at tap time rather than at composition, so the
                        // tap uses whatever dataSet holds at that position then.
                        val video = dataSet[position] as ImageViewPagerAdapter.ImageHolder.YoutubeDetail
                        // If the factory has not run yet, playerView is null, and the tap only
                        // hides the overlays. Otherwise the callback may run later than the tap,
                        // once the player is ready.
                        playerView.value?.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) =
                                youTubePlayer.loadOrCueVideo(lifecycleOwner.lifecycle, video.youtubeId, 0f)
                        })
                    }
            )
        }
    }
}

/** The screen's scaffold: its state shown inside. */
@Composable
fun ScaffoldContent(
    scaffoldState: ScaffoldState?,
    data: ScreenState,
    lifecycleOwner: LifecycleOwner?,
    lazyListState: LazyListState,
    onBackPressed: (() -> Unit)?,
    onPhotoSelected: ((Int) -> Unit)?,
    content: PlayerProvider?,
    onItemClicked: ((MediaContent.MediaVariant.Embedded) -> Unit)?
) {
    // Without a ScaffoldState from the caller, a fresh one is remembered here, so it stays the
    // same across recompositions.
    Scaffold(scaffoldState = scaffoldState ?: rememberScaffoldState()) {
        // Each nullable callback is wrapped in a lambda that skips the call when it is null, which
        // lets showScreenContent take non-null callbacks.
        showScreenContent(data, lazyListState, { onBackPressed?.invoke() }, { onPhotoSelected?.invoke(it) }, lifecycleOwner, onItemClicked, content)
    }
}

/** The ad's photos one under another; a tap on one hands its position on. */
fun LazyListScope.galleryItems(
    state: ScreenState.LoadedState,
    onImageClicked: (Int) -> Unit,
    lifecycleOwner: LifecycleOwner?,
    onItemClicked: ((MediaContent.MediaVariant.Embedded) -> Unit)?,
    content: PlayerProvider?
) {
    // Each image becomes an Image holder in the same order. With three images, for example, the
    // list holds three Image entries at indices 0, 1 and 2.
    val photos = ArrayList<ImageViewPagerAdapter.ImageHolder>(state.detail.images.map { ImageViewPagerAdapter.ImageHolder.Image(it) })
    // Each lazy item index matches an index in photos, so with three images a tap on the second
    // reports 1.
    items(photos.size) { position ->
        Box(Modifier.fillMaxWidth().aspectRatio(4f / 3f)) { showImageItem(photos, position, onImageClicked) }
    }
}
