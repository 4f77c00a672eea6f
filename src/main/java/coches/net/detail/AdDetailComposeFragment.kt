/*
 * Shows the detail of one ad as a Compose screen inside a fragment. The ad id comes from the
 * fragment arguments and is handed to AdDetailViewModel through Koin. The view model observes the
 * fragment lifecycle, and its state flow drives ListingDownloadJob, which also receives callbacks
 * for going back, opening the gallery, tracking playback and opening embedded media. The arguments
 * must be set before onCreate, because that is where the view model is first read.
 */
package coches.net.detail

import ad.detail.AdDetailData
import ads.AdData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.viewbinding.argument
import app.ui.MediaContent
import auth.AuthRepository
import ad.detail.AdDetailViewModel
import ad.detail.showGalleryScaffold as ListingDownloadJob
import ad.detail.PlayingAdTracker
import tracking.GalleryOpenedEvent
import tracking.NavigateBackEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdDetailComposeFragment : Fragment() {

    var adId: Int by argument(-1)
    private var position: Int by argument(-1)
    private var count: Int by argument(-1)

    private var hasLoaded = false

    /**
     * Created on first access with the adId read at that moment, so a later change to adId does
     * not reach an existing view model.
     */
    val viewModel: AdDetailViewModel by viewModel(parameters = { parametersOf(AdDetailData(adId)) })
    private val tracker: AuthRepository by lazy { get<AuthRepository>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // Reading the collected value inside setContent recomposes the screen each time
                // the view model emits a new state.
                val state = viewModel.state.collectAsState().value
                val scaffoldState = rememberScaffoldState()
                val listState = rememberLazyListState()
                val viewLifecycle = viewLifecycleOwner
                val fragment = this@AdDetailComposeFragment
                // Each callback is wrapped in remember keyed on the fragment, so recompositions
                // pass the same lambda instances instead of rebuilding them.
                ListingDownloadJob(
                    scaffoldState,
                    state,
                    viewLifecycle,
                    listState,
                    remember(fragment) { { fragment.requireActivity().onBackPressed(); viewModel.tracker.track(NavigateBackEvent) } },
                    remember(fragment) {
                        { position: Int ->
                            // Opens the gallery at the tapped position, with the search context when the
                            // arguments hold one.
                            fragment.requireActivity().startActivity(
                                GalleryAdActivity.Launcher.createIntent(
                                    fragment.requireActivity(), adId, position, arguments?.getParcelable<AdData>("ARG_SEARCH_CONTEXT")
                                )
                            )
                            // Tracked after startActivity returns, so an exception thrown by the
                            // launch skips the event.
                            viewModel.tracker.track(GalleryOpenedEvent)
                        }
                    },
                    remember(fragment) { PlayingAdTracker(fragment) },
                    remember(fragment) { { media: MediaContent.MediaVariant.Embedded -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(media.url))) } }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the view lifecycle scope, so the observation is cancelled when the view is
        // destroyed and started again for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeNoShowAgainShare()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}
