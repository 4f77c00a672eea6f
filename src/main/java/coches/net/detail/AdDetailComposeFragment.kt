package coches.net.detail

import app.actions2.ActionDispatcher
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
import arguments.argument
import auth.AuthRepository
import callbacks.DetailParameters
import detailui.ActionHandler
import ad.detail.AdDetailViewModel
import detailui.ListingDownloadJob
import ad.detail.PlayingAdTracker
import app.filter.ui2.DispatchingAction
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdDetailComposeFragment : Fragment() {

    /**
     * Each argument is -1 when not supplied.
     */
    var adId: Int by argument(-1)
    private var position: Int by argument(-1)
    private var count: Int by argument(-1)

    private var hasLoaded = false

    private val viewModel: AdDetailViewModel by viewModel(parameters = DetailParameters(this, 3))
    private val tracker: AuthRepository by lazy { get<AuthRepository>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the fragment lifecycle, not the view's, so it keeps receiving events while the
        // view is destroyed and recreated.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                val state = viewModel.state.collectAsState().value
                val scaffoldState = rememberScaffoldState()
                val listState = rememberLazyListState()
                // Read inside composition, after the view exists; the listing UI follows the view
                // lifecycle, not the fragment's.
                val viewLifecycle = viewLifecycleOwner.lifecycle
                val fragment = this@AdDetailComposeFragment
                ListingDownloadJob(
                    scaffoldState,
                    state,
                    viewLifecycle,
                    listState,
                    remember(fragment) { DispatchingAction(fragment, 5) },
                    remember(fragment) { ActionDispatcher(fragment, 2) },
                    remember(fragment) { PlayingAdTracker(fragment) },
                    remember(fragment) { ActionHandler(fragment, 0) }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the view scope, so it is cancelled when the view is destroyed and started again
        // on each onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeNoShowAgainShare()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}
