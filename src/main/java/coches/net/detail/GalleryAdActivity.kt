/*
 * Shows a full-screen Compose gallery for one ad, started through Launcher.createIntent with the
 * ad id, a start position and an optional search context. On create it resolves
 * ListingDetailViewModel from Koin, copies its dependencies into a new GalleryViewModel and
 * attaches that view model to the activity lifecycle. The composition publishes its scaffold state
 * on the activity and collects the view model's UI events with UiEventCollector, which reads
 * viewModel, scaffoldState and permissionHandler back from this activity. The displayed position
 * lives in lastPosition, so updating it recomposes the gallery.
 */
package coches.net.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import callbacks.PermissionResultCallback
import com.fenlelia.motor.uikit.R
import contact.ContactSheetCallback
import contact.PermissionHandler
import detailui.GalleryBackCallback
import ad.detail.GalleryPhotosCallback
import ad.detail.ListingDetailViewModel
import app.filter.ui2.ScreenActionLambda
import app.callbacks2.GalleryAndResetActions
import app.dispatch.MapRadiusCallback
import app.ui.callbacks.MultiActionHandler
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import app.callbacks2.GalleryAndResetActions as ActivityParameters
import app.callbacks2.AccountAndDialogActions as ContextParameters
import ads.AdData
import extensions.findActivity

class GalleryAdActivity : AppCompatActivity(), ContactSheetCallback {

    internal var adId = -1

    /**
     * Assigned in onCreate; onDismissed and UiEventCollector read it, so neither may run earlier.
     */
    lateinit var viewModel: GalleryViewModel
    /**
     * Null until the first composition, so an error event that arrives before then is not shown.
     */
    var scaffoldState: ScaffoldState? = null

    private val detailComponent: ListingDetailViewModel by lazy {
        get<ListingDetailViewModel>(parameters = ActivityParameters(this, 1) as ParametersDefinition)
    }
    val permissionHandler: PermissionHandler by lazy {
        get<PermissionHandler>(parameters = ContextParameters(this, 2) as ParametersDefinition)
    }
    /**
     * Compose state, so the value read in setContent recomposes the gallery when the intent or an
     * activity result changes it.
     */
    private val lastPosition = mutableIntStateOf(0)

    override fun onDismissed() {
        // tryEmit doesn't suspend, so this callback returns at once.
        viewModel.messages.tryEmit(UiEvent.ShowError(R.string.uikit_e_unknown))
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result leaves the position as it is, and a result without the extra sets it to
        // -1. The request code isn't checked.
        data?.run {
            lastPosition.intValue = getIntExtra(EXTRA_LAST_POSITION, -1)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adId = intent.getIntExtra(EXTRA_AD_ID, -1)
        intent.run {
            // Only a fresh start reads the start position from the intent; after recreation
            // lastPosition keeps its initial 0 unless a result arrives.
            if (savedInstanceState == null) {
                lastPosition.intValue = getIntExtra(EXTRA_POSITION, -1)
            }
        }
        val details = detailComponent
        viewModel = GalleryViewModel(
            details.id,
            details.adData,
            details.listingApi,
            details.listingMapper,
            details.addFavoriteUseCase,
            details.chatMessageRepository,
            details.accountRepository,
            details.actionHandler,
            details.tracker,
            details.settingsRepository,
            details.savedSearchStore,
            details.contactDelegate,
            details.mainScheduler
        )
        lifecycle.addObserver(viewModel)

        setContent {
            val scaffoldState = rememberScaffoldState()
            this@GalleryAdActivity.scaffoldState = scaffoldState
            val state = viewModel.screenState.collectAsState().value
            // Here this is the activity, because setContent's lambda has no receiver. The launcher
            // registered on it is passed to UiEventCollector for permission requests, and its
            // results go to PermissionResultCallback.
            val activityResultRegistry = (findActivity(this) as ComponentActivity).activityResultRegistry
            val launcher = activityResultRegistry.register(
                "permissions",
                ActivityResultContracts.RequestMultiplePermissions(),
                remember(this) { PermissionResultCallback(this, 1) }
            )
            // The constant key starts the collection once when the content enters composition and
            // cancels it when the content leaves.
            LaunchedEffect(null) {
                viewModel.uiEvents.collect(UiEventCollector(this@GalleryAdActivity, launcher))
            }
            // Reading lastPosition.intValue here is what ties a position change to a recomposition
            // of the gallery.
            showGalleryScaffold(
                scaffoldState,
                rememberLazyListState(),
                state,
                remember(this) { MultiActionHandler(this, 1) },
                remember(this) { GalleryPhotosCallback(this) },
                remember(this) { ScreenActionLambda(this, 5) },
                remember(this) { MapRadiusCallback(this, 5) },
                remember(this) { viewModel::load },
                remember(this) { GalleryBackCallback(this, 0) },
                lastPosition.intValue
            )
        }
    }

    companion object Launcher {

        const val REQUEST_CODE = 0
        private const val EXTRA_AD_ID = "EXTRA_AD_ID"
        private const val EXTRA_POSITION = "EXTRA_POSITION"
        private const val EXTRA_LAST_POSITION = "last_position"
        private const val EXTRA_SEARCH_CONTEXT = "EXTRA_SEARCH_CONTEXT"

        fun createIntent(
            context: Context,
            adId: Int,
            position: Int,
            searchContext: AdData?
        ): Intent {
            // A null searchContext is stored as a null extra.
            return Intent(context, GalleryAdActivity::class.java)
                .putExtra(EXTRA_AD_ID, adId)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_SEARCH_CONTEXT, searchContext)
        }
    }
}
