package messagingui

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import coches.net.R
import com.google.gson.Gson
import common.TypefaceProvider
import integration.presenter.IntegrationRequestAuthorizers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import messaging.confirmshare.ConfirmShareMessageViewModel
import placeholder.PlaceholderConfig
import tracking.TrackerManager
import usecase.OnConfirmShareMessageClosedUseCase
import usecase.OnConfirmShareMessageShownUseCase
import kotlin.coroutines.CoroutineContext

/**
 * The chat screens' configuration, set up by the app; every screen and view reads it from here.
 */
object MessagingUi {
    @JvmStatic
    var messagingUiConfiguration: MessagingUiConfiguration = MessagingUiConfiguration()
}

/**
 * What the chat screens can be configured with; every part has the app's defaults.
 */
class MessagingUiConfiguration(
    val settings: MessagingSettings = MessagingSettings(),
    val placeholderConfig: PlaceholderConfig = PlaceholderConfig { R.drawable.mc_placeholder },
    val typefaceProvider: TypefaceProvider = DefaultTypefaceProvider,
    val uiProvider: UiProvider = UiProvider(),
    val objectLocator: ObjectLocator = ObjectLocator(),
    val integrationRequestAuthorizers: IntegrationRequestAuthorizers = IntegrationRequestAuthorizers(),
    val integrationSessionState: IntegrationSessionState = IntegrationSessionState(),
    val dependencies: MessagingDependencies = MessagingDependencies(objectLocator),
)

/** The JSON parser of the chat, and which attachments can be sent. */
class MessagingSettings(
    val gson: Gson = Gson(),
    val attachments: AttachmentSettings = AttachmentSettings(),
)

class AttachmentSettings(
    val cameraEnabled: Boolean = true,
    val locationEnabled: Boolean = true,
)

/** The look of the location screen: its map styles and when the address search starts. */
class UiProvider(
    private val locationConfig: LocationConfig = LocationConfig(),
    @RawRes private val gmapsDarkModeStyle: Int = R.raw.mc_map_style_dark,
    @RawRes private val gmapsLightModeStyle: Int = R.raw.mc_map_style_light,
) {
    fun locationConfig(): LocationConfig = locationConfig

    fun getGmapsDarkModeStyle(): Int = gmapsDarkModeStyle

    fun getGmapsLightModeStyle(): Int = gmapsLightModeStyle
}

/** minLocationQueryLength is the number of characters an address search needs. */
class LocationConfig(val minLocationQueryLength: Int = 3)

/** The system fonts. */
object DefaultTypefaceProvider : TypefaceProvider {
    override fun getBoldTypeface(context: Context): Typeface = Typeface.DEFAULT_BOLD

    override fun getFontWeight(): Int = 400

    override fun getRegularTypeface(context: Context): Typeface = Typeface.DEFAULT
}

/**
 * The shared objects of the chat screens: where their work runs, the tracker, and the events of
 * the integrations (partner services) opened from a conversation.
 */
class ObjectLocator {
    private val trackerManager = TrackerManager()

    val integrationEvents = IntegrationEvents()

    val integrationEventDispatcher = IntegrationEventDispatcher()

    fun provideCoroutineContext(): CoroutineContext = Dispatchers.Main

    fun provideTrackerManager(): TrackerManager = trackerManager
}

/** The integrations opened and finished, for the screens that follow them. */
class IntegrationEvents {
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 16)

    fun observe(): SharedFlow<String> = events

    /** Tells that the integration with this name finished. */
    fun publish(integrationName: String) {
        events.tryEmit(integrationName)
    }
}

/** The listeners told when an integration's web flow reaches its callback. */
class IntegrationEventDispatcher {
    val listeners = mutableListOf<Listener>()

    interface Listener {
        fun onIntegrationCallbackReached()
    }
}

/** The integrations with a session open, by name. */
class IntegrationSessionState {
    val openIntegrations = mutableSetOf<String>()
}

/** Builds the view models of the chat dialogs. */
class MessagingDependencies(private val objectLocator: ObjectLocator) {
    fun confirmShareMessageViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val tracker = objectLocator.provideTrackerManager()
            ConfirmShareMessageViewModel(
                createSavedStateHandle(),
                OnConfirmShareMessageShownUseCase(tracker),
                OnConfirmShareMessageClosedUseCase(tracker),
            )
        }
    }
}
