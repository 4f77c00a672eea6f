/*
 * Shows one contract's stock listing as a grid, driven by a StockViewModel resolved from Koin with
 * the contract id. onCreate attaches the view model whenever a view lifecycle exists, onCreateView
 * builds the binding by hand, and onViewCreated wires the grid layout, endless scroll listener and
 * call button. The view model then pushes states into renderState, which builds a header, stock
 * and loading-footer ConcatAdapter on first content or on a screen change, and refills the ads on
 * every render. Scrolling to the end asks the view model for more, and setEndlessLoading shows or
 * hides the footer row.
 */
package app.schedule

import ads.AdData
import android.view.View as AndroidView
import androidx.collection.SparseArrayCompat
import androidx.viewbinding.ViewBindings
import app.viewbinding.argument
import org.koin.android.ext.android.get
import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.gallery.AdGalleryAdapter
import app.adlist.model.AdItem
import app.analytics.events.AdListTracker
import app.chat.ui.ListItem
import app.filter.state.Action
import app.filter.state.Delivery
import app.filter.state.MessageType
import app.ui2.StockViewModel
import app.ui2.TitledDetailTarget
import coches.net.R
import com.fenlelia.motor.uikit.content.ContentContainer
import com.google.android.material.button.MaterialButton
import databinding.FragmentStockBinding
import loading.LoadingAdapter
import app.ui.DialogHost
import org.koin.core.parameter.parametersOf
import recycler.RecyclerViewHelper
import stock.StockAdapter
import ui.navigation.AdRequestFactory
import ui.navigation.EndlessScrollListener
import ui.navigation.GridSpacingItemDecoration

class ProfessionalStockFragment : Fragment(), StockViewModel.StockView,
    EndlessScrollListener.ScrollCallback {
    private lateinit var binding: FragmentStockBinding
    /**
     * Resolved lazily and under a lock. Only renderState uses it, to read the feature flag that
     * decides whether the header shows a video button.
     */
    private val session: ListItem by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ListItem>()
    }
    private val adFactory: AdRequestFactory by lazy {
        get<AdRequestFactory>()
    }
    private val settings: AdListTracker by lazy {
        get<AdListTracker>()
    }
    /**
     * The column count also sets how wide the header is in the span lookup, and how many columns
     * the spacing decoration uses.
     */
    private val spanCount: Int by lazy {
        resources.getInteger(R.integer.list_columns)
    }
    /**
     * This is read from the fragment arguments and passed to Koin as the view model parameter, so
     * it must be in the arguments before viewModel is first touched.
     */
    internal val contractId: String by argument()
    /**
     * If the argument is missing, a default AdData is used. It is passed to every StockAdapter and
     * to onAdClicked.
     */
    private val userSettings: AdData by lazy {
        arguments?.getParcelable<AdData>("extra:searchContext") ?: AdData()
    }
    private val viewModel: StockViewModel by lazy {
        get<StockViewModel> { parametersOf(contractId) }
    }
    private var messageNotifier: DialogHost? = null
    private var scrollListener: EndlessScrollListener? = null
    private var adapter: StockAdapter? = null
    private var loadingAdapter: LoadingAdapter? = null
    private var headerAdapter: HeaderAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var callbacks: StockCallbacks? = null
    /**
     * The last delivery from a Content state is cached, so a StockAdapter rebuilt later starts
     * with it.
     */
    private var delivery: Delivery = Delivery.None
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached once for each new view lifecycle. The null that is emitted after
        // the view is destroyed is skipped.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner != null) viewModel.attachView(this, owner)
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_stock, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_stock, container, false)
        // `id` always holds the id being looked up. If any lookup fails, control falls through to
        // the throw with that id; for example, a missing content_stock reports R.id.content_stock.
        var `id` = R.id.call
        val call = ViewBindings.findChildViewById<AndroidView>(rootView, `id`) as MaterialButton?
        if (call != null) {
            `id` = R.id.container_call
            // container_call is only checked for presence and is not kept in the binding.
            if ((ViewBindings.findChildViewById<AndroidView>(rootView, `id`) as LinearLayout?) != null) {
                `id` = R.id.content_stock
                val stockContent = ViewBindings.findChildViewById<AndroidView>(rootView, `id`) as ContentContainer?
                if (stockContent != null) {
                    // The layout root must be a CoordinatorLayout; any other root makes this cast
                    // throw.
                    val coordinatorLayout = rootView as CoordinatorLayout
                    `id` = android.R.id.list
                    val recyclerView = ViewBindings.findChildViewById<AndroidView>(rootView, android.R.id.list) as RecyclerView?
                    if (recyclerView != null) {
                        `id` = R.id.swiperefresh
                        val swipeRefreshLayout = ViewBindings.findChildViewById<AndroidView>(rootView, `id`) as SwipeRefreshLayout?
                        if (swipeRefreshLayout != null) {
                            binding = FragmentStockBinding(
                                coordinatorLayout,
                                call,
                                stockContent,
                                recyclerView,
                                swipeRefreshLayout
                            )
                            return coordinatorLayout
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name, which makes the error message
        // readable.
        val missingId = rootView.resources.getResourceName(`id`)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading the lateinit field throws if onCreateView did not assign it.
        val binding = binding
        messageNotifier = DialogHost(view)
        layoutManager = GridLayoutManager(
            activity,
            spanCount
        )
        layoutManager!!.setOrientation(RecyclerView.VERTICAL)
        // The header spans the whole row, every other item one column
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            public override fun getSpanSize(position: Int): Int {
                // With spanCount 2, position 0 takes 2 columns and positions 1, 2, 3 take 1 each,
                // so ads sit two per row under the header.
                return if (position == 0) spanCount else 1
            }
        }

        // The listener measures positions through this layout manager and reports back to this
        // fragment, for example through onEndReached.
        scrollListener = EndlessScrollListener(layoutManager!!)
        scrollListener!!.listener = this
        binding.call.setOnClickListener { viewModel.onClickCallButton() }
        binding.list.setHasFixedSize(true)
        binding.list.setLayoutManager(layoutManager)
        binding.list.addOnScrollListener(scrollListener!!)
        binding.list.addItemDecoration(
            GridSpacingItemDecoration(
                requireActivity(),
                R.dimen.list_card_item_separation,
                spanCount
            )
        )
    }

    public override fun renderState(state: TitledDetailTarget) {
        // The full-screen loading view appears only while there are no ads yet, so a reload keeps
        // an existing list on screen.
        if (state is TitledDetailTarget.Loading) {
            val binding = binding
            if (adapter == null || adapter!!.itemCount == 0) {
                binding.contentStock.showLoading()
            }
            return
        }
        // Only Loading and Content are handled; any other state throws.
        if (state !is TitledDetailTarget.Content) {
            throw NoWhenBranchMatchedException()
        }
        val adsState = state.data
        val screen = adsState.screen
        // Adapters are rebuilt for the first screen, when the screen changes, or when the list has
        // no adapter. The last case covers a recreated view: the adapter field survives, but the
        // new RecyclerView starts empty.
        if (screen != null && (adapter == null || adapter!!.screen != screen || binding.list.adapter == null)) {
            val stockAdapter = StockAdapter(
                viewLifecycleOwner.lifecycle,
                requireActivity(),
                userSettings,
                adFactory,
                settings
            )
            stockAdapter.fragment = this
            stockAdapter.delivery = delivery
            stockAdapter.notifyDataSetChanged()
            adapter = stockAdapter
            loadingAdapter = LoadingAdapter()
            // The flag is checked only when the header is built, so the video button keeps that
            // choice until the next rebuild.
            val showVideo = session.featureFlagRunner.isEnabled(session)
            val header = HeaderAdapter(
                showVideo,
                viewModel::onClickVideoButton,
                viewModel::onClickHeaderCallButton,
                viewModel::onWebClicked,
                { viewModel.onHeaderActionClicked(it) }
            )
            headerAdapter = header
            // The header comes first, so it is position 0, which both the span lookup and
            // onActivityResult rely on. Stock items follow, and the loading footer is last.
            binding.list.setAdapter(
                ConcatAdapter(
                    header,
                    stockAdapter,
                    loadingAdapter!!
                )
            )
            binding.swiperefresh.setOnRefreshListener { viewModel.refresh() }
            binding.swiperefresh.setColorSchemeResources(
                com.fenlelia.motor.uikit.R.color.uikit_rebrand_primary,
                com.fenlelia.motor.uikit.R.color.uikit_rebrand_accent,
                com.fenlelia.motor.uikit.R.color.uikit_rebrand_success,
                com.fenlelia.motor.uikit.R.color.uikit_rebrand_grey_d2
            )
            binding.contentStock.showContent()
            // Visible item changes in the list are forwarded to the view model.
            RecyclerViewHelper.attach(
                binding.list,
                this
            ) { viewModel.onVisibleItemsChanged(it) }
            // The screen is recorded so the next render with the same screen skips the rebuild.
            adapter!!.screen = screen
        }
        val currentAdapter = adapter!!
        val ads = adsState.ads
        // The ad list is replaced rather than appended, so each Content state must carry every ad
        // to show.
        currentAdapter.ads.clear()
        currentAdapter.ads.addAll(ads)
        // Gallery adapters are keyed by ad id. If two ads share an id, the later one overwrites
        // the earlier.
        val galleryAdapters = SparseArrayCompat<AdGalleryAdapter>(ads.size)
        for (ad in ads) {
            val galleryAdapter = AdGalleryAdapter(
                currentAdapter.lifecycle,
                null,
                ad.id,
                ad.title,
                ad.img,
                currentAdapter.adFactory,
                currentAdapter.tracker,
                currentAdapter.adData
            )
            // The click goes through the adapter's fragment reference to onItemClicked, which
            // passes it to the view model.
            galleryAdapter.onItemClick = { currentAdapter.fragment?.onItemClicked(ad) }
            galleryAdapters.put(ad.id, galleryAdapter)
        }
        currentAdapter.galleryAdapters = galleryAdapters
        currentAdapter.notifyDataSetChanged()
        // Resetting loadRequested lets the endless listener ask for another page now that data has
        // arrived. The swipe spinner is also stopped.
        scrollListener!!.loadRequested = false
        binding.swiperefresh.setRefreshing(false)
        val detailState = state.infoDealer
        // The delivery is stored so a later rebuild of the stock adapter starts with it.
        delivery = detailState.delivery
        if (adapter != null) {
            adapter!!.delivery = detailState.delivery
            adapter!!.notifyDataSetChanged()
        }
        // The options menu appears only when the dealer has both a latitude and a longitude.
        setHasOptionsMenu(detailState.latitude != null && detailState.longitude != null)
        if (headerAdapter != null) {
            headerAdapter!!.infoDealer = detailState
            // The dealer info is row 0 inside the header adapter.
            headerAdapter!!.notifyItemChanged(0)
        }
    }

    fun onItemClicked(item: AdItem) {
        viewModel.onAdClicked(item.id, userSettings)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // callbacks stays null unless the host context implements StockCallbacks.
        callbacks = if (context is StockCallbacks) context else null
    }

    public override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    public override fun showPhone(phone: String) {
        // The phone number is shown both on the bottom call button and in the header row.
        binding.call.setText(phone)
        if (headerAdapter != null) {
            headerAdapter!!.phone = phone
            headerAdapter!!.notifyItemChanged(0)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            val extras = data.extras
            // Position 0 is taken by the header
            val currentPosition =
                (if (extras != null) extras.getInt("extra:current_position") else 0) + 1
            if (layoutManager != null) {
                layoutManager!!.scrollToPosition(currentPosition)
            }
        } else {
            // With no result intent, no scroll happens and only a warning is logged.
            Timber.w(
                "Could not restore position at ProfessionalStockFragment: requestCode = %s, resultCode = %d, intent = %s",
                requestCode, resultCode, data
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun showLoading() {
        // This switches the footer to its retry mode; pressing retry calls refresh on the view
        // model.
        loadingAdapter!!.showRetry = true
        loadingAdapter!!.notifyItemChanged(0)
        loadingAdapter!!.retryListener = { viewModel.refresh() }
    }

    /**
     * This callback is received but not acted on.
     */
    override fun onLastVisibleItemChanged(lastVisibleItem: Int?) {}

    public override fun onFavoriteSaved() {
        // Before onViewCreated there is no DialogHost, so the message is dropped.
        if (messageNotifier != null) messageNotifier!!.show(
            Action(
                MessageType.SUCCESS,
                null,
                null,
                R.string.save_favorite_success
            )
        )
    }

    public override fun onFavoriteDeleted() {
        if (messageNotifier != null) messageNotifier!!.show(
            Action(
                MessageType.SUCCESS,
                null,
                null,
                R.string.delete_favorite_success
            )
        )
    }

    override fun onFavoriteSaveError() {
        if (messageNotifier != null) messageNotifier!!.show(
            Action(
                MessageType.ERROR,
                null,
                null,
                R.string.error_saving_favorite
            )
        )
    }

    public override fun onFavoriteRemoveError() {
        if (messageNotifier != null) messageNotifier!!.show(
            Action(
                MessageType.ERROR,
                null,
                null,
                R.string.error_removing_favorite
            )
        )
    }

    public override fun onEndReached() {
        // Each time the end is reached, the next page is requested from the view model.
        viewModel.loadMore()
    }

    public override fun setEndlessLoading(value: Boolean) {
        // hasMorePages is always updated. The footer row is inserted or removed only when
        // isLoading actually changes, so calling true twice inserts one row.
        scrollListener!!.hasMorePages = value
        if (loadingAdapter != null && loadingAdapter!!.isLoading != value) {
            loadingAdapter!!.isLoading = value
            if (value) {
                loadingAdapter!!.notifyItemInserted(0)
            } else {
                loadingAdapter!!.notifyItemRemoved(0)
            }
        }
    }

    companion object
}
