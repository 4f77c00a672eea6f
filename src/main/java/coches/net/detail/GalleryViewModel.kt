package coches.net.detail

import ads.AdData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.actions3.ActionHandler
import app.adlist.AdSearchRepository
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import app.filter.state.onFailure
import app.filter.state.onSuccess
import com.fenlelia.motor.features.addetail.R
import contact.ContactDelegate
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.AdDetail
import pricedrop.PriceDropNotificationRepository
import sharing.AccountRepository
import tracking.Tracker

/**
 * The gallery of the ad [adId]: loads its pictures when the screen is created, keeps whether it is
 * a favourite, and tells the screen what to show once through [uiEvents].
 */
class GalleryViewModel(
    val adId: Int,
    private val adData: AdData?,
    private val listingApi: GetAdDetailUseCase,
    private val listingMapper: GetAdFavoriteUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val chatMessageRepository: ChatMessageRepository,
    private val accountRepository: AccountRepository,
    val actionHandler: ActionHandler,
    val tracker: Tracker,
    private val settingsRepository: PriceDropNotificationRepository,
    private val savedSearchStore: AdSearchRepository,
    private val contactDelegate: ContactDelegate,
    private val mainScheduler: Scheduler,
) : DefaultLifecycleObserver, FavoriteController {

    private val scope = MainScope()
    private val state = MutableStateFlow<DetailModel>(DetailModel.Loading)
    val screenState: StateFlow<DetailModel> = state

    /** Events are dropped while no screen collects them and the buffer is full. */
    val messages = MutableSharedFlow<UiEvent>(extraBufferCapacity = 8)
    val uiEvents: SharedFlow<UiEvent> = messages

    /** The loaded ad; null until it loads. */
    var ad: AdDetail? = null
    val adPhotos: AdDetail? get() = ad

    /** Tells the links that may be followed from the gallery. */
    val linkValidator = messaging.provider.UrlValidator()

    /** The favourite toggle: a change goes to the screen, which confirms it before [setFavorite] saves it. */
    val favoriteState = FavoriteRequest { favorite -> messages.tryEmit(UiEvent.FavoriteChanged(favorite)) }

    /** Opens the pictures full screen at the tapped one; the last one seen comes back as the activity's result. */
    val photoViewer = PhotoViewer(actionHandler)

    override fun onCreate(owner: LifecycleOwner) = load()

    /** Loads the ad's pictures and whether it is a favourite; the screen shows an error if it fails. */
    fun load() {
        state.value = DetailModel.Loading
        scope.launch {
            listingApi(adId.toString(), false)
                .onSuccess { detail ->
                    ad = detail
                    state.value = DetailModel.PhotosLoaded(detail.images, listingMapper.execute(adId.toString()))
                    tracker.trackGalleryScreen()
                }
                .onFailure { state.value = DetailModel.Error }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope.cancel()
    }

    /** Adds the ad to the favourites or removes it; a failure leaves it as it was and shows an error. */
    override fun setFavorite(favorite: Boolean) {
        scope.launch {
            val result = if (favorite) {
                addFavoriteUseCase.invokeDeferred(adId.toString(), adData?.items)
            } else {
                chatMessageRepository.remove(adId.toString())
            }
            result.onSuccess {
                state.update { if (it is DetailModel.PhotosLoaded) it.copy(isFavorite = favorite) else it }
            }
            result.onFailure {
                messages.tryEmit(UiEvent.ShowError(if (favorite) R.string.e_add_favorite else R.string.e_remove_favorite))
            }
        }
    }

    /**
     * The ad's price drops are told to the user while it is a favourite, so subscribing asks for
     * the notification permission and makes it a favourite; unsubscribing removes it.
     */
    fun onSubscribeChanged(subscribed: Boolean) {
        if (subscribed) messages.tryEmit(UiEvent.RequestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS")))
        favoriteState.update(subscribed)
    }

    fun interface FavoriteRequest {
        fun update(favorite: Boolean)
    }

    class PhotoViewer(private val actionHandler: ActionHandler) {
        @Suppress("UNCHECKED_CAST")
        fun open(position: Int, photos: List<Any?>) = actionHandler.onList(position, photos as List<String>)
    }
}
