/*
 * Shows the ads of the current search in a RecyclerView, where AdsRecyclerAdapter wraps a
 * SaitamaAdListAdapterWrapper that places display ads among the rows of the rows adapter. New
 * screen states arrive through updateState and one-off events through dispatchAction. The fragment
 * keeps the last state, so the empty text's tap can depend on it. Scrolling near the end, the
 * filter and alert buttons, each ad's actions sheet and the retry all turn into presenter calls or
 * new screens. The presenter is built with this fragment and observes the view lifecycle from
 * onViewCreated.
 */
package adlist.ui

import adlist.presenter.AdListPresenter
import coches.net.adList.presenters.AdListContactViewModel
import adlist.ui.databinding.FragmentAdListBinding
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.content.SharedPreferences
import app.login.PaymentMethod
import coches.net.filter.ComposeFilterActivity
import com.fenlelia.android.saitama.ui.AdvertisingViewModel
import com.fenlelia.android.saitama.ui.ReadyAdvertisingConfigurationStateValue
import com.fenlelia.android.saitama.ui.listadapter.SaitamaAdListAdapterWrapper
import com.fenlelia.motor.account.user.UserActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.tagging.SearchParams
import bconf.BconfRepository
import coches.net.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import share.ShareAdBottomSheet

/**
 * The search section: the ads of the current search, page by page, with the actions on them
 * (favourite, hide, price drop, share) and on the search (create an alert). The presenter loads
 * the results and this fragment shows each state it hands over.
 */
class AdListFragment : Fragment(), AdListActions {

    /**
     * The actions that may ask for the notifications permission first.
     */
    enum class Action { CREATE_ALERT, ADD_FAVORITE }

    /**
     * Koin receives this fragment as the definition's parameter, so the presenter is bound to this
     * instance.
     */
    val presenter: AdListPresenter by inject { parametersOf(this) }
    val viewModel: AdListContactViewModel by viewModel()

    /** The advertising configuration, whose positions place the display ads in the list. */
    private val advertising: AdvertisingViewModel by viewModel()
    val bconfRepository: BconfRepository by inject()
    /**
     * Lazy because requireContext throws until the fragment is attached, so the store is built on
     * first use.
     */
    val locationDataStore by lazy { LocationDataStore(requireContext()) }
    /**
     * Lazy for the same reason with requireActivity: the location client is created only when
     * first read.
     */
    val locationClient: Lazy<FusedLocationProviderClient> = lazy { LocationServices.getFusedLocationProviderClient(requireActivity()) }

    /**
     * The launchers are property initializers, so they are registered at construction, as
     * registerForActivityResult must be called before the fragment is created; each grant result
     * goes to the callback that holds this fragment.
     */
    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), LocationGrantCallback(this))
    val favoritePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), FavoriteGrantCallback(this))

    /**
     * Set in onCreateView; any access before then throws.
     */
    lateinit var binding: FragmentAdListBinding

    /**
     * The ad rows' adapter, set once the results arrive.
     */
    var adHolder: AdsRecyclerAdapter? = null

    /**
     * Starts as Loading and is replaced on each updateState; uiState and the empty text's tap read
     * it.
     */
    private var state: ListUiState = ListUiState.Loading

    fun presenter(): AdListPresenter = presenter

    fun uiState(): ListUiState = state

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAdListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The ad rows, under the display ads and the recommendations row of adHolder.
     */
    private val rows = AdRowsAdapter(
        onAdClick = { ad -> presenter.openAd(ad.id) },
        onMoreActions = { ad -> showMoreActions(ad.id) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // The cast lets the ad rows adapter fill the wrapper's generic slot; the wrapper starts
        // with no ad positions and gets them once advertising is ready.
        @Suppress("UNCHECKED_CAST")
        val adSlots = SaitamaAdListAdapterWrapper(rows as RecyclerView.Adapter<RecyclerView.ViewHolder>, emptyList())
        // Tied to the view's lifecycle, so updates stop when the view goes; states other than
        // Ready leave the slots as they are.
        advertising.advertisingConfigurationState.observe(viewLifecycleOwner) { state ->
            if (state is ReadyAdvertisingConfigurationStateValue) adSlots.show(state.advertisingConfiguration)
        }
        val adapter = AdsRecyclerAdapter(adSlots)
        adapter.onAdClick = RecommendedAdToggleCallback(this)
        adHolder = adapter
        binding.recyclerView.adapter = adapter
        // Reaching the last rows asks for the next page.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll event while one of the last three rows is visible, so
                // loadMore may be called many times in a row; with 20 rows, a last visible
                // position of 17 or more triggers it.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 3) {
                    presenter.loadMore()
                }
            }
        })
        binding.filterButton.setOnClickListener {
            startActivity(Intent(requireContext(), ComposeFilterActivity::class.java))
        }
        binding.createAlertButton.setOnClickListener {
            // The notification permission is asked at runtime only from Android 13, so on earlier
            // versions askPush is always false.
            val askPush = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            presenter.saveSearch(askPush)
        }
        // With NoResults the text is shown as well, but a tap does nothing.
        binding.emptyText.setOnClickListener { if (state == ListUiState.ErrorOffline) retry() }
        // The presenter follows the view's lifecycle, not the fragment's, and each new view
        // registers it again.
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    override fun updateState(state: ListUiState, animated: Boolean) {
        this.state = state
        // Only Loading shows the progress; the empty text covers both NoResults and ErrorOffline,
        // with its message set just below.
        binding.progress.visibility = if (state == ListUiState.Loading) View.VISIBLE else View.GONE
        binding.emptyText.visibility = if (state == ListUiState.NoResults || state == ListUiState.ErrorOffline) View.VISIBLE else View.GONE
        when (state) {
            ListUiState.NoResults -> binding.emptyText.setText(R.string.ad_list_no_results)
            ListUiState.ErrorOffline -> binding.emptyText.setText(R.string.error_no_connection)
            else -> Unit
        }
        val content = state as? ListUiState.Content
        // totalCount both picks the plural form and fills in the number, so 1 gives the singular
        // text. Any state other than Content clears the count, the rows and the footer.
        binding.resultCount.text = content?.let { resources.getQuantityString(R.plurals.n_results, it.totalCount, it.totalCount.toString()) }.orEmpty()
        rows.ads = content?.viewModel?.ads.orEmpty()
        adHolder?.footerState = content?.recommendations
        // The whole adapter is refreshed after each state.
        adHolder?.notifyDataSetChanged()
    }

    /**
     * The sheet with the actions on one ad: hide it, share it, follow its price.
     */
    private fun showMoreActions(adId: Int) {
        MoreActionsBottomSheetFragment().apply {
            // The id travels as a string argument, and each of the three callbacks keeps this
            // fragment and the ad id.
            arguments = bundleOf("adId" to adId.toString())
            onFirstAction = PageSelectAction(this@AdListFragment, adId)
            onSecondAction = ResetFilterAction(this@AdListFragment, adId)
            onThirdAction = PageLoadAction(this@AdListFragment, adId)
        }.show(childFragmentManager, "MORE_ACTIONS")
    }

    override fun dispatchAction(action: AlertEvent) {
        // Each branch either yields a text for the short toast at the end, or starts something and
        // returns without a toast.
        val message = when (action) {
            is AlertEvent.SuccessAlertSaved -> R.string.alert_saved
            AlertEvent.ErrorLoadMore, AlertEvent.ErrorNoConnection -> R.string.error_no_connection
            AlertEvent.ErrorDuplicatedAlert -> R.string.alert_duplicated
            AlertEvent.ErrorSaveSearchWithoutFilters -> R.string.alert_without_filters
            AlertEvent.ErrorSavingAlert, AlertEvent.ErrorSavedSearchError -> R.string.alert_error_saving
            AlertEvent.ShowActivatePushSystemModalSaveSearch -> {
                // The notifications permission is asked here, and its result goes to
                // FavoriteGrantCallback.
                favoritePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
            AlertEvent.ShowLoginDiscard -> {
                startActivity(UserActivity.newIntent(requireContext(), R.string.login_required_discard, R.string.login_success, PaymentMethod.DISCARDS))
                return
            }
            AlertEvent.AdDiscarded -> R.string.ad_discarded
            AlertEvent.PriceDropAlertSaved -> R.string.price_drop_alert_saved
            is AlertEvent.ShowShareAd -> {
                // Shown on the parent's fragment manager, unlike the actions sheet, which uses the
                // child manager.
                ShareAdBottomSheet.newInstance(action.adId, 0).show(parentFragmentManager, "AD_SHARE_BOTTOM_SHEET")
                return
            }
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(searchParams: SearchParams) = Unit

    override fun showNewCategoriesBanner() {
        Toast.makeText(requireContext(), R.string.new_categories_banner, Toast.LENGTH_LONG).show()
        // The banner is shown once: the flag is stored as soon as it is shown.
        (presenter.alertsCache.preferences.value as SharedPreferences).edit().putBoolean("NEW_CATEGORIES_BANNER", true).apply()
    }

    override fun onClose() {
        // Goes through the back dispatcher, so any back callback registered there runs just as on
        // a back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Shows the results of the current search again, after an error.
     */
    fun retry() {
        // Observes the current search's results again, passing false to the presenter; a tap on
        // the offline empty text leads here.
        presenter.observeSearchResults(false)
    }

    /**
     * Runs the current search again.
     */
    fun reload() {
        // Makes the same presenter call as retry.
        presenter.observeSearchResults(false)
    }
}
