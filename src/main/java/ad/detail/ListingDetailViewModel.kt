package ad.detail

import ads.AdData
import app.actions3.ActionHandler
import app.adlist.AdSearchRepository
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import contact.ContactDelegate
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import io.reactivex.rxjava3.core.Scheduler
import pricedrop.PriceDropNotificationRepository
import sharing.AccountRepository
import tracking.Tracker

/**
 * What the gallery of the ad [id] is made from: the search it was opened from ([adData]) and the
 * services its view model uses. Koin gives it for an ad id and a search context.
 */
class ListingDetailViewModel(
    val id: Int,
    val adData: AdData?,
    val listingApi: GetAdDetailUseCase,
    val listingMapper: GetAdFavoriteUseCase,
    val addFavoriteUseCase: AddFavoriteUseCase,
    val chatMessageRepository: ChatMessageRepository,
    val accountRepository: AccountRepository,
    val actionHandler: ActionHandler,
    val tracker: Tracker,
    val settingsRepository: PriceDropNotificationRepository,
    val savedSearchStore: AdSearchRepository,
    val contactDelegate: ContactDelegate,
    val mainScheduler: Scheduler,
)
