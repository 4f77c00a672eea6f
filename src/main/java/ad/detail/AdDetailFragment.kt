/*
 * Shows the detail screen of a single ad. It reads its arguments, builds an AdDetailPresenter from
 * them through Koin, and then acts as that presenter's view: steady DetailState values arrive in
 * render, and one-off AdDetailEvent values arrive in onEvent. For loaded data, render fills a
 * horizontal image gallery, Compose price and badge areas, a RecyclerView of detail blocks and one
 * bottom view, which is either a contact screen or an owner-actions screen. Scroll targets for the
 * financing and contact blocks are taken from that list and kept in fields that later events read.
 * Lifecycle callbacks attach and stop the message presenter and cancel the presenter's video
 * timer, and a scroll listener darkens the gallery as it leaves view.
 */
package ad.detail

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import auth.AuthRepository
import coches.net.adDetail.model.dto.detail.TermsDTO
import contact.ContactOrigin
import app.filter.state.Action
import app.filter.state.MessageType
import app.form.kit.VehicleRalraVikFlag
import app.form.model.VehicleType
import app.navigation.ActivityNavigator
import app.notifications.AlertOrigin
import app.presenter.ListPresenterContract
import app.sheet.BottomSheetFragment
import motor.theme.MotorTheme
import com.fenlelia.motor.features.addetail.databinding.FragmentAdDetailBinding as AdDetailWithToolbarBinding
import app.ui.DialogHost
import app.ui.ItemDecoration
import app.ui.checkout.SearchFormViewModel
import app.ui.checkout.TipsDialog
import push.ActivatePushModal as AdSheetLauncher
import app.util.DeviceUtils
import app.util.ViewVisibility
import app.viewbinding.AppSettingsLauncher
import app.viewbinding.argument
import app.viewbinding.nullableArgument
import ads.AdData as SearchContext
import ad.detail.AdModel as AdSummary
import coches.net.detail.screen.CalculatorScreen
import coches.net.detail.screen.ContactScreen
import coches.net.detail.screen.EditScreen
import coches.net.detail.screen.TermsFeeScreen
import com.fenlelia.motor.features.addetail.R
import coches.net.adDetail.views.AdDetailFullScreenImagesActivity
import com.fenlelia.motor.uikit.content.ContentContainer
import com.google.android.material.animation.ArgbEvaluatorCompat
import lastcall.LastCallBottomSheet
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import com.fenlelia.motor.core.R as CoreR
import com.fenlelia.motor.uikit.R as UiKitR

/**
 * Implements several view and listener contracts so the presenter, the calculator and the list
 * blocks can all call back into this one screen. Most of those callbacks only store a reference or
 * pass the call on to the presenter or the message widget.
 */
class AdDetailFragment : Fragment(), AdDetailView, DetailFinancingListener, ListPresenterContract.View2,
        NewsParams, SaveSearchListener, MoreVehiclesFromSellerListener {

    /**
     * These values are read by the viewModel injection below, so they must be assigned before
     * viewModel is first accessed, as newInstance does.
     */
    var adId: Int by argument(null)
    private var ad: AdSummary? by nullableArgument()
    private var searchContext: SearchContext? by nullableArgument()
    private var payValue: String? by argument(null)
    private var refValue: String? by argument(null)
    private var goToCalculatorAvailable: Boolean by argument(null)
    private var entry: Int? by nullableArgument()
    private var terms: Int? by nullableArgument()

    private val messagePresenter: ListPresenterContract by inject()

    private val authRepository: AuthRepository by inject()

    /**
     * Koin's inject is lazy, so the parameters lambda runs on first access and hands over the
     * current argument values plus this fragment as the view. The order of parametersOf must match
     * the order the presenter's definition expects.
     */
    val viewModel: AdDetailPresenter by inject {
        parametersOf(adId, ad, searchContext, payValue, refValue, goToCalculatorAvailable, entry, terms, this)
    }

    private val ralraVikFlag: VehicleRalraVikFlag by inject()

    /**
     * Both launchers are created as property initialisers, which run during construction, before
     * the fragment is created, as registerForActivityResult requires. They differ only in which
     * presenter callback receives the result.
     */
    private val createAlertPermissionLauncher: ActivityResultLauncher<String> =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                viewModel.onCreateAlertPermissionResult(isGranted)
                // The grant flag is passed on for every result, granted or refused, and
                // AppSettingsLauncher decides from it whether to act.
                AppSettingsLauncher.openIfNotificationsRefusedForGood(requireActivity(), isGranted)
            }

    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                viewModel.onNotificationPermissionResult(isGranted)
                AppSettingsLauncher.openIfNotificationsRefusedForGood(requireActivity(), isGranted)
            }

    /**
     * Compose state, so PriceSection, which reads these values inside its composition, recomposes
     * when the presenter changes them through setToolbarAlpha and setHeaderAlpha.
     */
    private val toolbarAlpha = mutableFloatStateOf(0.0f)

    private val headerAlpha = mutableFloatStateOf(0.0f)

    /**
     * Keeps the last terms selection so it can be applied again to a TermsFeeScreen that attaches
     * after the event arrived; it is also passed to PriceSection.
     */
    private val termsSelected = mutableStateOf(false)

    lateinit var binding: AdDetailWithToolbarBinding

    /**
     * Set through setCalculatorScreen and reset before the scroll to the contact block.
     */
    private var calculatorScreen: CalculatorScreen? = null

    var termsFeeScreen: TermsFeeScreen? = null

    /**
     * One less than the index of the first Calculator component, and footerPosition likewise for
     * the first Footer. Both are recomputed in showAdDetail and stay 0 until data first arrives.
     */
    var financingPosition: Int = 0

    var footerPosition: Int = 0

    var isVideoPlaying: Boolean = false

    /** Set while the gallery rests on the page that holds the video, which hides the counter. */
    var pendingScroll: Boolean = false

    /**
     * Holds the gallery state from the last Outcome render; because it is lateinit, reading it
     * before that render throws.
     */
    lateinit var detail: GalleryViewState

    /**
     * Assigned only when the bottom component is a ContactPhone; onCalculatorDetails checks
     * isInitialized before using it.
     */
    lateinit var contactScreen: ContactScreen

    /**
     * Created in onViewCreated from the root view; every error, success and rendered message is
     * shown through it.
     */
    lateinit var messageWidget: DialogHost

    /**
     * Finds the adapter position of the first item of the given class and scrolls the outer scroll
     * view to that item's bottom edge, measured within the list. PriceSection's callbacks use it
     * for the Calculator and Footer blocks.
     */
    fun scrollToComponent(componentClass: Class<*>) {
        val adapter = binding.container.adapter as? AdDetailItemsAdapter
        val position = adapter?.findPosition(componentClass)
        // When the adapter is not an AdDetailItemsAdapter, position 0 is used. The scroll only happens
        // when that item is currently laid out, otherwise findViewHolderForAdapterPosition returns
        // null.
        val viewHolder = binding.container.findViewHolderForAdapterPosition(position ?: 0)
        if (viewHolder != null) {
            binding.nestedScroll.smoothScrollTo(0, viewHolder.itemView.bottom)
        }
    }

    override fun setHeaderAlpha(alpha: Float) {
        headerAlpha.floatValue = alpha
    }

    /**
     * Only a true selection is pushed to the newly attached screen; a stored false is not sent.
     */
    override fun onTermsScreenAttached(screen: TermsFeeScreen) {
        termsFeeScreen = screen
        if (termsSelected.value) {
            termsFeeScreen?.setTermsSelected(termsSelected.value)
        }
    }

    /**
     * The two containers that are shown or hidden together with the loaded blocks.
     */
    fun getBottomContainers(): List<ViewGroup> =
            listOf(binding.container, binding.bottomComponentContainer)

    /**
     * Example on a phone: if the scroll view's parent ends at 600 px and the child at
     * financingPosition has top 120 px, the result is 720. If that index has no child, getChildAt
     * returns null, childTop becomes 0 and only the base top is used.
     */
    fun computeScrollOffset(): Int {
        val childTop = binding.container.getChildAt(financingPosition)?.top ?: 0
        // Tablets lay the list out beside the gallery, phones below it.
        val top = if (DeviceUtils.isTablet(resources)) {
            (binding.container.parent as View).top
        } else {
            (binding.nestedScroll.parent as View).bottom
        }
        return top + childTop
    }

    /**
     * Handles one-off presenter events. Each reservation and last-call branch first looks for a
     * fragment with the same tag, so a repeated event while that sheet is showing opens no second
     * copy. These sheets use different managers: the child manager, the parent manager or the
     * activity's support manager.
     */
    override fun onEvent(news: AdDetailEvent) {
        when (news) {
            is AdDetailEvent.ShowAdOptions -> {
                // Shown on the child manager, so this sheet belongs to this fragment.
                BottomSheetFragment.newInstance(news.adId.toString(), news.isEnabled, searchContext?.provinceIds)
                        .show(childFragmentManager, "BSDialog")
            }

            is AdDetailEvent.ShowLastCall -> {
                if (parentFragmentManager.findFragmentByTag("LASTCALL_BOTTOM_SHEET") == null) {
                    LastCallBottomSheet.newInstance(news.adId, news.title, news.message, news.makeName, news.modelName)
                            .show(parentFragmentManager, "LASTCALL_BOTTOM_SHEET")
                }
            }

            is AdDetailEvent.ShowReservation -> {
                if (parentFragmentManager.findFragmentByTag("RESERVATION_BOTTOM_SHEET") == null) {
                    TipsDialog.newInstance(news.adDetail, news.refValue, news.payValue)
                            .show(parentFragmentManager, "RESERVATION_BOTTOM_SHEET")
                }
            }

            is AdDetailEvent.ShowReservationDeal -> {
                // Casts the context to FragmentActivity, so this branch needs the fragment to be
                // attached to one.
                val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                if (supportFragmentManager.findFragmentByTag("RESERVATION_DEAL_BOTTOM_SHEET") == null) {
                    SearchFormViewModel.newInstance(news.adId, searchContext)
                            .show(supportFragmentManager, "RESERVATION_DEAL_BOTTOM_SHEET")
                }
            }

            is AdDetailEvent.ShowError -> {
                messageWidget.show(Action(MessageType.ERROR, textRes = news.messageRes))
            }

            is AdDetailEvent.ShowSuccess -> {
                messageWidget.show(Action(MessageType.SUCCESS, textRes = news.messageRes))
            }

            is AdDetailEvent.ShowFavoriteSearchMessage -> viewModel.showFavoriteSearchMessage()

            // Uses the same offset rule as computeScrollOffset, but with footerPosition. The
            // calculator is reset before the scroll, and afterwards the contact is tracked with
            // the type "Email".
            AdDetailEvent.ScrollToContact -> {
                val childTop = binding.container.getChildAt(footerPosition)?.top ?: 0
                calculatorScreen?.reset()
                val top = if (DeviceUtils.isTablet(resources)) {
                    (binding.container.parent as View).top
                } else {
                    (binding.nestedScroll.parent as View).bottom
                }
                binding.nestedScroll.smoothScrollTo(0, top + childTop)
                viewModel.tracker.trackContactType(viewModel.adId.toString(), "Email")
            }

            AdDetailEvent.ScrollToFinancing -> {
                binding.nestedScroll.smoothScrollTo(0, computeScrollOffset())
            }

            is AdDetailEvent.ConfirmFavorite -> {
                val isFavorite = news.isFavorite
                if (childFragmentManager.findFragmentByTag("activate-push-modal") == null &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                ) {
                    AdSheetLauncher.newInstance(
                            getString(R.string.activate_push_favorite_title),
                            getString(R.string.activate_push_favorite_description),
                            { viewModel.saveFavorite(isFavorite) },
                            { viewModel.saveFavorite(isFavorite) }
                    ).show(childFragmentManager, "activate-push-modal")
                } else {
                    viewModel.saveFavorite(isFavorite)
                }
            }

            is AdDetailEvent.UpdateTermsSelected -> {
                // The value is stored before it is forwarded, so a TermsFeeScreen that attaches
                // later still receives it in onTermsScreenAttached.
                termsSelected.value = news.isSelected
                termsFeeScreen?.setTermsSelected(news.isSelected)
            }

            is AdDetailEvent.OpenGallery -> startActivity(AdDetailFullScreenImagesActivity.newIntent(requireContext(), news.images, news.position))

            is AdDetailEvent.OpenVideo -> openUrl(news.url)

            // Back from contacting the seller: the ads like this one.
            is AdDetailEvent.ShowRecommendations -> ActivityNavigator(requireActivity()).openRecommendations(news.adId.toString())

            // The other events open nothing on this screen.
            else -> Unit
        }
    }

    fun requestNotificationPermission(searchType: AlertOrigin) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The system request is launched, so a permission never asked for gets the system
            // prompt; an already granted permission comes straight back as granted, and a refusal
            // that can no longer be asked again opens the settings from the result. Below API 33
            // nothing happens, because the permission only needs a runtime request from that level
            // on.
            when (searchType) {
                // Listing alerts use the launcher whose result goes to
                // onCreateAlertPermissionResult; every other origin uses the one that reports to
                // onNotificationPermissionResult.
                AlertOrigin.CREATE_ALERT_FROM_LISTING -> createAlertPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                else -> notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }

    /**
     * Uses contactScreen directly, so it needs a ContactPhone bottom item to have been rendered
     * first.
     */
    override fun onCalculatorContacted(contactedCalculator: ContactOrigin) {
        contactScreen.setOriginView(contactedCalculator)
    }

    /**
     * The throwable is not inspected; the calculator error text is shown for any error.
     */
    override fun onError(error: Throwable) {
        messageWidget.show(Action(MessageType.ERROR, textRes = R.string.calculator_error))
    }

    /**
     * Does nothing when details is null or no contact screen has been created yet; otherwise it
     * marks the contact origin as financing.
     */
    override fun onCalculatorDetails(details: TermsDTO?) {
        if (details != null && this::contactScreen.isInitialized) onCalculatorContacted(ContactOrigin.Financing)
    }

    /**
     * The search is saved first in every case. On API 33 and up, when notifications are off and no
     * push modal is showing, a modal follows: accepting requests the permission as a listing
     * alert, and dismissing tells the presenter.
     */
    override fun showSaveSearchPrompt(section: VehicleType) {
        viewModel.saveSearch()
        if (childFragmentManager.findFragmentByTag("activate-push-modal") == null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        ) {
            AdSheetLauncher.newInstance(
                    getString(R.string.activate_push_save_search_title),
                    getString(R.string.activate_push_save_search_description),
                    { requestNotificationPermission(AlertOrigin.CREATE_ALERT_FROM_LISTING) },
                    { viewModel.onSaveSearchPromptDismissed() }
            ).show(childFragmentManager, "activate-push-modal")
        }
    }

    override fun render(message: Action) {
        messageWidget.show(message)
    }

    override fun setToolbarAlpha(alpha: Float) {
        toolbarAlpha.floatValue = alpha
    }

    override fun setCalculatorScreen(screen: CalculatorScreen) {
        calculatorScreen = screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the owner, so ViewModelObserver receives each view lifecycle owner the
        // fragment publishes, including after the view is recreated. The screen tag is cleared
        // here and again in onDestroyView.
        viewLifecycleOwnerLiveData.observe(this, ViewModelObserver(this))
        viewModel.screenTag.value = ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = AdDetailWithToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.screenTag.value = ""
        // The video timer is cancelled here and also in onStop, so it stops both when the screen
        // leaves the foreground and when the view is torn down.
        viewModel.videoTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The message presenter is attached on each resume and stopped in onStop.
        messagePresenter.attach(this)
        viewModel.isScreenResumed.value = true
    }

    override fun onStop() {
        messagePresenter.stop()
        viewModel.videoTimer.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageWidget = DialogHost(view)
        val isTablet = DeviceUtils.isTablet(resources)
        // Vertical, as the blocks' spacing below them. Tablets use two spans.
        binding.container.layoutManager = GridLayoutManager(view.context, if (isTablet) 2 else 1, RecyclerView.VERTICAL, false)
        val listSpacing = DeviceUtils.dpToPx(requireContext(), 16.0f).roundToInt()
        binding.container.addItemDecoration(ItemDecoration(listSpacing, RecyclerView.VERTICAL))

        val letMeKnownDropPrice = binding.letMeKnownDropPriceCompose
        // The composition is disposed with the view tree's lifecycle, so it follows the fragment's
        // view rather than the fragment itself.
        letMeKnownDropPrice.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        letMeKnownDropPrice.setContent {
            // collectAsState recomposes the button each time the presenter's dropPriceState emits
            // a new value.
            val dropPriceState = viewModel.dropPriceState.collectAsState()
            MotorTheme {
                LetMeKnownDropPrice(
                        state = dropPriceState.value,
                        onClick = { viewModel.onLetMeKnownDropPriceClick() }
                )
            }
        }

        // On tablets the gallery shows spaced items without snapping; on phones PagerSnapHelper
        // settles on one image at a time.
        if (isTablet) {
            val gallerySpacing = DeviceUtils.dpToPx(requireContext(), 2.0f).roundToInt()
            binding.viewPager.addItemDecoration(ItemDecoration(gallerySpacing, RecyclerView.HORIZONTAL))
        } else {
            PagerSnapHelper().attachToRecyclerView(binding.viewPager)
        }
        binding.viewPager.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)

        // Darkens the gallery as it scrolls out of sight.
        binding.nestedScroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            private val rect = Rect()
            private val colorEvaluator = ScrollColorEvaluator()

            override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The rect is reused: getLocalVisibleRect overwrites it with the gallery's visible
                // part and returns false once the gallery is fully off screen, in which case the
                // last tint stays. Example: a gallery 800 px tall with 200 px visible gives
                // hiddenFraction 0.75.
                view.getHitRect(rect)
                if (binding.viewPager.getLocalVisibleRect(rect)) {
                    val hiddenFraction = 1 - rect.height().toFloat() / binding.viewPager.height
                    binding.viewPager.foreground = ColorDrawable(colorEvaluator(hiddenFraction))
                }
            }
        })
    }

    override fun openUrl(url: String) {
        startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
    }

    /**
     * Idle and Dismissed hide the data area. Outcome shows it, rebuilds the gallery and price,
     * then branches on its loading, error or data subtype. Initial shows an empty state and hides
     * the host's toolbar actions, and Favorite swaps the drop-price button for its success view.
     */
    override fun render(state: DetailState) {
        when (state) {
            DetailState.Idle -> ViewVisibility.hideAll(listOf(binding.data))

            DetailState.Dismissed -> ViewVisibility.hideAll(listOf(binding.data))

            is DetailState.Outcome -> {
                ViewVisibility.showOnly(listOf(binding.data), binding.data)
                val detail = state.detail
                this.detail = detail

                // An adapter that is already set is reused, so later Outcome renders update the
                // pager in place instead of resetting it. The constructor's video argument
                // therefore only matters on the first render.
                val galleryAdapter = binding.viewPager.adapter as? ImageViewPagerAdapter
                        ?: ImageViewPagerAdapter(viewLifecycleOwner.lifecycle, detail.video) { position -> viewModel.onGalleryImageClick(position) }
                galleryAdapter.onVideoStatusChanged = VideoStatusListener(this, detail)
                galleryAdapter.onVideoDetailFullScreenClick = { viewModel.onVideoClick(detail) }
                galleryAdapter.onVideoFullScreenClick = { embedded -> openUrl(embedded.url) }
                // The preview from the list ad has no video: the loaded detail's is handed on.
                galleryAdapter.media = detail.video
                galleryAdapter.setImages(detail.images)
                if (binding.viewPager.adapter != galleryAdapter) {
                    binding.viewPager.adapter = galleryAdapter
                }
                binding.time.text = detail.time
                binding.title.text = detail.title
                // A new listener is built with the current detail on every render and replaces the
                // previous one.
                binding.viewPager.setOnScrollListener(GalleryScrollListener(this, detail, galleryAdapter))

                // The badge needs both the super-offer feature and the enabled flag. The binding
                // field is nullable because not every layout variant contains that view.
                if (this.detail.features?.isSuperOffer == true && ralraVikFlag.featureFlagRunner.isEnabled(ralraVikFlag)) {
                    binding.ralraVikLayout?.setContent { RalraVikBadge() }
                }

                // The renting price needs both isRenting and non-null prices. Otherwise
                // PriceSection gets the whole state, the two scroll callbacks and the current
                // alpha and terms values, which it reads inside the composition so changes
                // recompose it.
                if (this.detail.isRenting && this.detail.renting?.prices != null) {
                    binding.price.setContent {
                        RentingPrice(state.detail.renting?.prices!!, state.detail.rentingOffer?.price)
                    }
                } else {
                    binding.price.setContent {
                        PriceSection(
                                null,
                                state,
                                { scrollToComponent(AdDetailItem.Calculator::class.java) },
                                { scrollToComponent(AdDetailItem.Footer::class.java) },
                                { viewModel.onReservationClick(state.detail) },
                                toolbarAlpha.floatValue,
                                headerAlpha.floatValue,
                                termsSelected.value,
                                viewModel.reservationFlag.featureFlagRunner.isEnabled(viewModel.reservationFlag),
                                viewModel.isReservable(),
                                state.detail.features?.isSuperOffer == true && ralraVikFlag.featureFlagRunner.isEnabled(ralraVikFlag)
                        )
                    }
                }

                when (state) {
                    is DetailState.Outcome.OutcomeLoading -> {
                        // While loading, the blocks and the bottom view are hidden and the content
                        // container shows its loading state.
                        ViewVisibility.hideAll(getBottomContainers())
                        binding.contentDetail?.showLoading()
                    }

                    is DetailState.Outcome.OutcomeError -> ViewVisibility.hideAll(getBottomContainers())

                    is DetailState.Outcome.OutcomeData -> showAdDetail(state)
                }
            }

            is DetailState.Initial -> {
                // The empty state's action finishes the whole activity rather than only popping
                // this fragment.
                binding.contentDetail?.showContent(
                        ContentContainer.EmptyState(
                                UiKitR.drawable.uikit_img_empty_search,
                                R.string.txt_no_vehicle_sub_title,
                                R.string.description_not_result,
                                null,
                                R.string.action_back_to_list
                        ) { requireActivity().finish() }
                )
                // The cast is to a nullable type, so a missing parent gives null, but a parent of
                // any other type throws ClassCastException.
                val host = parentFragment as AdDetailWithToolbarFragment?
                if (host != null) {
                    host.binding!!.toolbar.menu.findItem(R.id.action_favorite)!!.isVisible = false
                    host.binding!!.toolbar.menu.findItem(R.id.action_share)!!.isVisible = false
                }
                binding.contentDetail?.visibility = View.VISIBLE
            }

            is DetailState.Favorite -> {
                // The drop-price button and its success view are exclusive: a favorite shows the
                // success view, and anything else shows the button.
                binding.letMeKnownDropPriceCompose.visibility = if (!state.favorite) View.VISIBLE else View.GONE
                binding.dropPriceSuccess.visibility = if (state.favorite) View.VISIBLE else View.GONE
                if (state.favorite) {
                    binding.dropPriceSuccess.setContent {
                        MotorTheme {
                            DropPriceSuccess(onDismiss = { viewModel.onDropPriceSuccessDismissed() })
                        }
                    }
                }
            }
        }
    }

    private fun showAdDetail(state: DetailState.Outcome.OutcomeData) {
        // Shows the two bottom containers and the content before the adapter receives its list.
        ViewVisibility.showOnly(getBottomContainers(), binding.container, binding.bottomComponentContainer)
        binding.contentDetail?.showContent()

        // The adapter is reused like the gallery's. The span size lookup is set only when the
        // adapter is first attached, because the same adapter keeps it afterwards.
        val itemsAdapter = binding.container.adapter as? AdDetailItemsAdapter
                ?: AdDetailItemsAdapter(DeviceUtils.isTablet(resources))
        // Only AdDetailItem components reach the adapter.
        itemsAdapter.submitList(state.components.filterIsInstance<AdDetailItem>())
        if (binding.container.adapter != itemsAdapter) {
            binding.container.adapter = itemsAdapter
            (binding.container.layoutManager as GridLayoutManager).spanSizeLookup = itemsAdapter.spanSizeLookup
        }

        val items = state.components
        // Example: with Calculator at index 3, financingPosition is 2. If there is no Calculator,
        // indexOfFirst gives -1 and the field becomes -2, for which getChildAt returns null, so
        // the scroll offset falls back to the base top alone.
        financingPosition = items.indexOfFirst { it is AdDetailItem.Calculator } - 1
        footerPosition = items.indexOfFirst { it is AdDetailItem.Footer } - 1
        binding.certifiedTag.visibility =
                if (items.any { it is AdDetailItem.ReservationBadge }) View.VISIBLE else View.GONE

        val detail = state.detail
        // Both the new and the renting branch set the stock tag from hasStock, so an ad that is
        // both gets the same value twice.
        if (detail.isNew) {
            binding.hasStockTag.visibility = if (detail.hasStock) View.VISIBLE else View.GONE
            binding.newTag.visibility = View.VISIBLE
        }
        if (detail.isRenting) {
            binding.hasStockTag.visibility = if (detail.hasStock) View.VISIBLE else View.GONE
            binding.rentingTag?.visibility = View.VISIBLE
            // A renting condition of NEW or USED fills the badge's format argument with a fixed
            // word; any other value, or null, fills it with an empty string.
            binding.rentingTag?.text = context?.getString(
                    CoreR.string.badge_renting_title,
                    when (detail.renting?.condition) {
                        "NEW" -> "nuevo"
                        "USED" -> "segunda mano"
                        else -> ""
                    }
            )
        }
        binding.km0Tag?.visibility = if (detail.isKm0) View.VISIBLE else View.GONE

        val bottomContainer: ViewGroup = binding.bottomComponentContainer
        // The first child is reused when it is already the right screen type, so the contact or
        // edit screen keeps its state across data renders. A bottom component of any other type
        // throws IllegalStateException through error.
        val currentView: View? = if (bottomContainer.childCount == 0) null else binding.bottomComponentContainer[0]
        val bottomView: View = when (val bottomItem = state.bottomComponent) {
            is AdDetailItem.ContactPhone -> {
                contactScreen = currentView as? ContactScreen
                        ?: ContactScreen(requireContext()).apply {
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                            layoutParams = ViewGroup.LayoutParams(-1, -2)
                        }
                contactScreen.updateAdInfo(bottomItem.adId, ContactOrigin.AdsList(searchContext?.provinceIds), bottomItem.chatId)
                contactScreen
            }

            is AdDetailItem.OwnerActions -> (currentView as? EditScreen
                    ?: EditScreen(requireContext()).apply {
                        layoutParams = ViewGroup.LayoutParams(-1, -2)
                    }).also { it.adId = bottomItem.adId }

            else -> error("$bottomItem no supported")
        }
        // The container is rebuilt only when a new screen was created, so a reused child is not
        // removed and added again.
        if (bottomView != currentView) {
            bottomContainer.removeAllViews()
            bottomContainer.addView(bottomView)
        }
        // The content container is hidden again once the blocks are in place.
        binding.contentDetail?.visibility = View.GONE
    }

    private class ScrollColorEvaluator : (Float) -> Int {

        private val interpolator = AccelerateInterpolator()

        /**
         * AccelerateInterpolator with its default factor squares the fraction, and the colour is
         * then blended from transparent (0) to opaque black. Example: 0.75 becomes 0.5625, which
         * gives an alpha of about 143 out of 255, while a fully visible gallery (fraction 0) gets
         * no tint.
         */
        override fun invoke(fraction: Float): Int =
                ArgbEvaluatorCompat.getInstance().evaluate(interpolator.getInterpolation(fraction), 0, Color.BLACK)
    }

    companion object {
        /**
         * isPromoted is stored as goToCalculatorAvailable, and the two normalized price bounds are
         * stored as entry and terms, which the presenter receives in that order.
         */
        fun newInstance(
            adId: Int,
            ad: AdSummary?,
            searchContext: SearchContext?,
            payValue: String,
            refValue: String,
            isPromoted: Boolean,
            minNormalizedPrice: Int?,
            maxNormalizedPrice: Int?,
        ): AdDetailFragment = AdDetailFragment().apply {
            this.adId = adId
            this.ad = ad
            this.searchContext = searchContext
            this.payValue = payValue
            this.refValue = refValue
            this.goToCalculatorAvailable = isPromoted
            this.entry = minNormalizedPrice
            this.terms = maxNormalizedPrice
        }
    }
}
