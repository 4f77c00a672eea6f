package coches.net.detail.screen

import android.content.Context
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ads.AdData
import ad.detail.DealerInfo
import dealer.ReviewsSummary
import dealerinfo.DealerInfoSection
import app.detail.NewsNavigator
import detailviews.ProfessionalSellerView
import extensions.findActivity
import extensions.findHostActivity
import app.chat.ui.ListItem
import injection.getKoinScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import viewlifecycle.createViewLifecycle

class ProfessionalSellerScreen(context: Context) : AbstractComposeView(context), ProfessionalSellerView,
    LifecycleOwner, KoinComponent {

    private val presenterFactory: NewsNavigator by lazy {
        getKoinScope(this).get { parametersOf(this) }
    }

    private val dealerRatingFeatureFlag by inject<ListItem>()

    private val lifecycleRegistry = createViewLifecycle(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private var detailState: DealerInfo? by mutableStateOf(null)

    private var phoneState: String? by mutableStateOf(null)

    private var presenter: AdDetailPresenter? = null
        set(value) {
            field?.let { lifecycle.removeObserver(it) }
            field = value
            field?.let { lifecycle.addObserver(it) }
        }

    override fun setState(state: ProfessionalSellerState) {
        detailState = (state as? ProfessionalSellerState.Loaded)?.listing
    }

    override fun setPhone(phone: String) {
        phoneState = phone
    }

    override fun showReviews(contractId: String, reviewsSummary: ReviewsSummary?) {
        ReviewsDialog().apply {
            this.contractId = contractId
            this.reviewsSummary = reviewsSummary
        }.show((findHostActivity() as FragmentActivity).supportFragmentManager, "REVIEWS")
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun Content() {

        val detailState = detailState
        val activity = LocalContext.current.findActivity()
        // Without an activity the layout falls back to the compact width
        val widthSizeClass =
            activity?.let { calculateWindowSizeClass(it) }?.widthSizeClass ?: WindowWidthSizeClass.Compact

        detailState?.let { listing ->

            val isDealerRatingEnabled =
                dealerRatingFeatureFlag.provider.isEnabled(dealerRatingFeatureFlag)

            // A phone revealed later replaces the one of the listing
            listing.copy(phone = phoneState ?: listing.phone).DealerInfoSection(
                isDealerRatingEnabled,
                widthSizeClass,
                { presenter?.onReviewsClicked() },
                { presenter?.onPhoneClicked() },
                { presenter?.onContactClicked() },
                { presenter?.onShareClicked() },
                { presenter?.onReportClicked() },
                { presenter?.onFavoriteClicked() }
            )
        }
    }

    fun initPresenter(listingId: Int, listingData: AdData?) {
        val factory = presenterFactory
        presenter = AdDetailPresenter(
            listingId,
            factory.view,
            listingData,
            factory.getAdDetailUseCase,
            factory.contactTracker,
            factory.listingMapper,
            factory.sessionRepository,
            factory.favoritesRepository,
            factory.imageLoader,
            factory.navigator,
            factory.dealerRatingFeatureFlag,
            factory.reviewsRepository,
            factory.resources,
            factory.dispatchers
        )
    }
}
