/*
 * Shows an ad detail behind a toolbar whose menu is drawn by render and driven by the injected
 * presenter. onCreate hooks the presenter to each new view lifecycle. onViewCreated builds the
 * toolbar, adds the inner AdDetailFragment on first creation and starts the presenter. The
 * presenter then answers through showEvent and render. Bottom sheets and dialogs are opened only
 * when no fragment with their tag exists yet, so repeated events do not stack them.
 */
package ad.detail

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.viewbinding.argument
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.uikit.R as UiKitR
import com.fenlelia.motor.features.addetail.databinding.FragmentAdDetailWithToolbarBinding as AdDetailWithToolbarBinding
import dialog.ConfirmationDialog
import favorite.FavoriteAfterShareAdBottomSheet
import instant.InstantApp
import kotlinx.coroutines.launch
import leads.PostFavoriteLeadsDialog
import app.login.PaymentMethod as LoginOrigin
import app.filter.state.Action
import app.filter.state.MessageType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import push.ActivatePushModal
import ads.AdData
import share.ShareAdBottomSheet
import app.ui.DialogHost
import tracking.FavoriteAfterShareViewed

/**
 * Hosts AdDetailFragment under a toolbar and turns presenter news into dialogs, messages and menu
 * changes. The favourite and discard items follow the last rendered AdDetailToolbarState.
 */
class AdDetailWithToolbarFragment : Fragment(), AdDetailToolbarView {

    /**
     * Like position, count and discardVisible, this goes through the argument delegate with the
     * given default.
     */
    private var adId: Int by argument(-1)

    /**
     * Koin's inject is lazy, so these parameters are read on first use; newInstance sets them
     * before any lifecycle call can touch viewModel.
     */
    internal val viewModel: AdDetailToolbarPresenter by inject {
        parametersOf(adId, position, count, searchContext, this)
    }

    private var position: Int by argument(-1)
    private var count: Int by argument(-1)
    private var discardVisible: Boolean by argument(false)
    /**
     * These four are plain fields set only by newInstance and read only when the inner
     * AdDetailFragment is first created.
     */
    private var payCarousel: String = ""
    private var referrerVertical: String = ""
    private var isPromoted: Boolean = false
    private var minNormalizedPrice: Int? = null
    private var maxNormalizedPrice: Int? = null

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: AdDetailWithToolbarBinding? = null
    val binding: AdDetailWithToolbarBinding
        get() = _binding!!

    /**
     * Runs when the permission result arrives. render points it at the latest Favorite state
     * so the toolbar is redrawn. The default does nothing.
     */
    private var pendingAction: () -> Unit = {}

    /**
     * Null outside the view's lifetime, and every use goes through ?., so messages sent then are
     * dropped.
     */
    private var messageHelper: DialogHost? = null

    /**
     * Registered at construction, as the Activity Result API requires. The granted flag is
     * ignored, so pendingAction runs whether the permission was given or refused.
     */
    private val loginLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { result ->
            pendingAction.invoke()
        }

    /**
     * Read from the arguments on every access, so it is null when newInstance got no search
     * context.
     */
    private val searchContext: AdData?
        get() = arguments?.getParcelable("ARG_SEARCH_CONTEXT")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater rather than the inflater parameter.
        val root = layoutInflater.inflate(R.layout.fragment_ad_detail_with_toolbar, container, false)
        _binding = AdDetailWithToolbarBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        messageHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        messageHelper = DialogHost(view)

        if (InstantApp.isInstantApp(requireContext())) {
            binding.toolbar.inflateMenu(R.menu.menu_ad_detail_instant)
        } else {
            binding.toolbar.inflateMenu(R.menu.menu_ad_detail)
        }
        binding.toolbar.setOnMenuItemClickListener {
            onMenuItemClick(it)
        }
        // The heart stays hidden until render receives a Favorite state.
        binding.toolbar.menu.findItem(R.id.action_favorite).isVisible = false

        binding.toolbar.setNavigationIcon(UiKitR.drawable.uikit_ic_angle_left)

        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // On restore the child fragment manager already holds the inner fragment, so adding it
        // again would create a second copy.
        if (savedInstanceState == null) {
            val fragment = AdDetailFragment.newInstance(
                adId,
                arguments?.getParcelable<AdModel>("ARG_AD_SUMMARY"),
                searchContext,
                payCarousel,
                referrerVertical,
                isPromoted,
                minNormalizedPrice,
                maxNormalizedPrice
            )
            childFragmentManager.beginTransaction()
                .add(R.id.f_for_fragment, fragment)
                .commit()
        } else {
            // A favourite sheet restored with the fragment gets its callback again.
            (parentFragmentManager.findFragmentByTag("FAVORITE_AFTER_SHARE_AD_BOTTOM_SHEET") as? FavoriteAfterShareAdBottomSheet)?.onConfirm = { viewModel.onFavoriteClicked() }
        }

        // Runs in the view lifecycle scope, so the presenter's work is cancelled in onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer lives as long as the fragment, while each new view lifecycle owner attaches
        // the presenter again; the is check skips the null posted after the view is destroyed.
        viewLifecycleOwnerLiveData.observe(this, FunctionObserver { owner ->
            if (owner is LifecycleOwner) {
                viewModel.attach(this, owner)
            }
        })
    }

    override fun showEvent(news: DetailEvents) {
        when (news) {
            DetailEvents.ShowPostFavoriteLead -> openPostLeadsForm()
            is DetailEvents.RequestFavoriteLogin -> {
                viewModel.loginForFavorite(
                    news.isFavorite,
                    LoginOrigin.FAVORITES,
                    news.hitOrigin
                )
            }
            is DetailEvents.AdShared -> {
                val message = news.messageRes
                // A copied link or a finished share only shows a success message. Otherwise the
                // share sheet opens with the WhatsApp icon.
                if (news.isLinkCopied || news.isShared) {
                    messageHelper?.show(
                        Action(
                            type = MessageType.SUCCESS,
                            textRes = message
                        )
                    )
                } else {
                    shareAd(
                        icon = UiKitR.drawable.uikit_ic_share_whatsapp
                    )
                }
            }
            is DetailEvents.ShowFavoriteAfterShare -> openFavoriteAfterShareModal()
            is DetailEvents.DiscardAd -> viewModel.discardAd()
            is DetailEvents.Close -> requireActivity().finish()
            is DetailEvents.ShowError -> {
                messageHelper?.show(
                    Action(
                        type = MessageType.ERROR,
                        textRes = news.messageRes
                    )
                )
            }
            is DetailEvents.ToggleFavorite -> viewModel.launchFavoriteAfterShare(
                news.hitOrigin,
                news.isFavorite
            )
            is DetailEvents.OpenPlayStore -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://play.google.com/store/apps/details?id=com.example.marketapp")
                // Restricts the intent to the Play Store app; startActivity throws
                // ActivityNotFoundException if that app cannot handle it.
                intent.setPackage("com.android.vending")
                startActivity(intent)
            }
            is DetailEvents.ShowInstallDialog -> {

                val title = getString(
                    news.titleRes
                )
                val message = getString(
                    news.messageRes
                )
                val confirm = getString(
                    R.string.instant_app_install_dialog_confirm_button
                )
                val cancel = getString(
                    R.string.instant_app_install_dialog_cancell_button
                )

                // Both buttons hand the choice back to the presenter, which decides what happens
                // next.
                val dialog = ConfirmationDialog()
                dialog.setTitleText(title)
                dialog.setDescriptionText(message)
                dialog.setPositiveText(confirm)
                dialog.onConfirm = { viewModel.onInstallConfirmed() }
                dialog.setNegativeText(cancel)
                dialog.onCancel = { viewModel.onInstallCancelled() }

                dialog.show(childFragmentManager, "tag:install")
            }

            is DetailEvents.AskNotificationPermission -> {
                val isFavorite = news.isFavorite
                val existing = childFragmentManager.findFragmentByTag("activate-push-modal")
                val hitOrigin = news.hitOrigin
                // The push modal appears only if none is shown yet, the device runs Android 13 or
                // later, and notifications are off. On Android 12, for example, the flow goes
                // straight to launchFavoriteAfterShare.
                if (existing == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                ) {
                    ActivatePushModal.newInstance(
                        getString(R.string.activate_push_favorite_title),
                        getString(R.string.activate_push_favorite_description),
                        {
                            // The permission request and the favourite flow start together. When
                            // the result comes back, pendingAction redraws the toolbar from the
                            // last Favorite state.
                            loginLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            viewModel.launchFavoriteAfterShare(hitOrigin, isFavorite)
                        },
                        { viewModel.launchFavoriteAfterShare(hitOrigin, isFavorite) }
                    ).show(childFragmentManager, "activate-push-modal")
                } else {
                    viewModel.launchFavoriteAfterShare(hitOrigin, isFavorite)
                }
            }
            is DetailEvents.RequestDiscardLogin -> viewModel.loginForDiscard(LoginOrigin.DISCARDS)
            // The toolbar heart follows the saved state.
            is DetailEvents.FavoriteChanged -> render(AdDetailToolbarState.Favorite("", news.isFavorite))
        }
    }

    private fun onMenuItemClick(
        menuItem: MenuItem?
    ): Boolean {
        // Any item, even an unknown or null one, counts as handled because the method always
        // returns true.
        when (menuItem?.itemId) {
            R.id.action_favorite -> viewModel.onFavoriteClicked()
            R.id.action_share -> viewModel.onShareClicked()
            R.id.action_discard -> viewModel.onDiscardClicked()
        }
        return true
    }

    private fun openFavoriteAfterShareModal() {
        val localSearchContext = searchContext

        // The sheet is looked up in the parent manager, where it is shown.
        // FavoriteAfterShareViewed is tracked only when a new sheet actually opens.
        if (parentFragmentManager.findFragmentByTag("FAVORITE_AFTER_SHARE_AD_BOTTOM_SHEET") == null) {
            FavoriteAfterShareAdBottomSheet.newInstance(
                adId,
                localSearchContext,
                onConfirm = { viewModel.onFavoriteClicked() }
            ).show(parentFragmentManager, "FAVORITE_AFTER_SHARE_AD_BOTTOM_SHEET")
            viewModel.tracker.track(FavoriteAfterShareViewed)
        }
    }

    override fun render(state: AdDetailToolbarState) {
        // Both the instant and the regular menu must contain these ids, or the !! throws.
        val menuFavoriteItem = binding.toolbar.menu.findItem(R.id.action_favorite)!!
        val menuDiscardItem = binding.toolbar.menu.findItem(R.id.action_discard)!!
        when (state) {
            is AdDetailToolbarState.Loading, is AdDetailToolbarState.Default -> {
                menuFavoriteItem.isVisible = false
                menuDiscardItem.isVisible = false
            }
            is AdDetailToolbarState.Favorite -> {
                // Instant apps never show the heart, even in the Favorite state.
                menuFavoriteItem.isVisible = !InstantApp.isInstantApp(requireContext())
                menuFavoriteItem.setIcon(
                    if (state.favorite) UiKitR.drawable.uikit_ic_heart_selected
                    else UiKitR.drawable.uikit_ic_heart_default
                )
                menuDiscardItem.isVisible = discardVisible
                // Keeps this state so the permission callback can redraw it later.
                pendingAction = { render(state) }
            }
        }
    }

    private fun shareAd(
        icon: Int
    ) {
        // Skips opening when a share sheet is already in the parent manager, so repeated AdShared
        // events open only one.
        if (parentFragmentManager.findFragmentByTag(
                "AD_SHARE_BOTTOM_SHEET"
            ) == null
        ) {
            ShareAdBottomSheet.newInstance(adId, icon).show(
                parentFragmentManager,
                "AD_SHARE_BOTTOM_SHEET"
            )
        }
    }

    private fun openPostLeadsForm() {
        // The lead dialog lives in the child manager, so only that manager is checked for a
        // duplicate.
        if (childFragmentManager.findFragmentByTag("post-favorites-lead") == null) {
            PostFavoriteLeadsDialog.newInstance(
                adId.toString(),
                searchContext
            ).show(
                childFragmentManager,
                "post-favorites-lead"
            )
        }
    }

    companion object {
        /**
         * adId arrives as a String and is parsed with toInt, so a non-numeric id throws
         * NumberFormatException.
         */
        fun newInstance(
            adId: String,
            adSummary: AdModel? = null,
            searchContext: AdData?,
            position: Int = 0,
            itemsCount: Int = 1,
            payValue: String = "",
            refValue: String = "",
            isPromoted: Boolean = false,
            discardVisible: Boolean = false,
            minNormalizedPrice: Int? = null,
            maxNormalizedPrice: Int? = null
        ): AdDetailWithToolbarFragment {
            return AdDetailWithToolbarFragment().apply {
                this.adId = adId.toInt()
                this.position = position
                this.count = itemsCount
                this.payCarousel = payValue
                this.referrerVertical = refValue
                this.isPromoted = isPromoted
                this.discardVisible = discardVisible
                this.minNormalizedPrice = minNormalizedPrice
                this.maxNormalizedPrice = maxNormalizedPrice
                // Reuses any Bundle already attached, so its entries survive. The summary and
                // search context are added only when they are non-null.
                val arguments = this.arguments ?: Bundle()
                adSummary?.let { arguments.putParcelable("ARG_AD_SUMMARY", it) }
                searchContext?.let { arguments.putParcelable("ARG_SEARCH_CONTEXT", it) }
                this.arguments = arguments
            }
        }
    }

}
