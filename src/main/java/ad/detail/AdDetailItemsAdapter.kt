/*
 * Shows the ad detail blocks in a RecyclerView. Each block class listed in VIEW_TYPES gets its
 * index as view type. onCreateViewHolder builds the matching screen, and onBindViewHolder casts it
 * back and hands it the block's data, mostly just the ad id. A block class without an entry gets a
 * plain View and is not bound. ListAdapter diffs each submitted list with ItemDiff, which treats
 * two blocks of one class as the same item.
 */
package ad.detail

import ad.detail.ui.SaveSearchBanner
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coches.net.detail.screen.CalculatorScreen
import coches.net.detail.screen.CarfaxCardScreen
import coches.net.detail.screen.CertificationScreen
import coches.net.detail.screen.CommentsScreen
import coches.net.detail.screen.ExpertOpinionScreen
import coches.net.detail.screen.ExtraEquipmentScreen
import coches.net.detail.screen.FlexibleDeliveryCardScreen
import coches.net.detail.screen.ImportantDataScreen
import coches.net.detail.screen.InsuranceMarketplaceCardScreen
import coches.net.detail.screen.MoreVehiclesFromSellerScreen
import coches.net.detail.screen.PriceAssessmentNewVehicleScreen
import coches.net.detail.screen.PriceAssessmentRentingScreen
import coches.net.detail.screen.PriceAssessmentScreen
import coches.net.detail.screen.PrivateSellerScreen
import coches.net.detail.screen.ProfessionalSellerScreen
import coches.net.detail.screen.RentingDealerServicesScreen
import coches.net.detail.screen.ReportErrorScreen
import coches.net.detail.screen.SimilarAdsScreen
import coches.net.detail.screen.StandardEquipmentScreen
import coches.net.detail.screen.StatsScreen
import coches.net.detail.screen.TechFileScreen
import coches.net.detail.screen.TramicarCardScreen
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppTheme

/**
 * The blocks of the ad detail, one screen each; the screens load what they show from the ad id.
 * On tablets the list has two columns and every block spans both.
 */
class AdDetailItemsAdapter(private val isTablet: Boolean) :
    ListAdapter<AdDetailItem, AdDetailItemsAdapter.ItemViewHolder>(ItemDiff) {

    /**
     * Returns 2 on tablets and 1 otherwise. It takes effect only once the caller gives it to the
     * GridLayoutManager with setSpanSizeLookup.
     */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = if (isTablet) 2 else 1
    }

    /** The position of the first block of [componentClass], or -1. */
    fun findPosition(componentClass: Class<*>): Int = currentList.indexOfFirst { componentClass.isInstance(it) }

    /** Each kind of block has its own view type: the class of the item. */
    override fun getItemViewType(position: Int): Int = VIEW_TYPES.indexOf(getItem(position)::class.java).let { if (it < 0) TYPE_EMPTY else it }

    /**
     * viewType is an index into VIEW_TYPES, and TYPE_EMPTY (100) lies past its end, so getOrNull
     * gives null and the else branch makes an empty View. Example: a Notes block is not listed, so
     * indexOf gives -1, its type becomes 100 and its holder is a bare View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val view: View = when (VIEW_TYPES.getOrNull(viewType)) {
            AdDetailItem.Header::class.java -> ImportantDataScreen(context)
            AdDetailItem.ExpertOpinion::class.java -> ExpertOpinionScreen(context)
            AdDetailItem.DeliveryFilters::class.java -> FlexibleDeliveryCardScreen(context)
            // Save search is drawn with Compose; its content is set at bind time.
            AdDetailItem.SaveSearch::class.java -> ComposeView(context)
            AdDetailItem.PriceAssessment::class.java -> PriceAssessmentNewVehicleScreen(context)
            AdDetailItem.PriceAssessmentWithRank::class.java -> PriceAssessmentScreen(context)
            AdDetailItem.ProfessionalAssessment::class.java -> PriceAssessmentRentingScreen(context)
            // The two financing blocks use the same screen class but keep separate view types, so
            // their holders are not reused for each other.
            AdDetailItem.PrivateFinancing::class.java, AdDetailItem.Calculator::class.java -> CalculatorScreen(context)
            AdDetailItem.Footer::class.java -> ReportErrorScreen(context)
            AdDetailItem.Description::class.java -> CommentsScreen(context)
            AdDetailItem.StandardEquipment::class.java -> StandardEquipmentScreen(context)
            AdDetailItem.ExtraEquipment::class.java -> ExtraEquipmentScreen(context)
            AdDetailItem.TechFile::class.java -> TechFileScreen(context)
            AdDetailItem.Stats::class.java -> StatsScreen(context)
            AdDetailItem.VehicleHistory::class.java -> CarfaxCardScreen(context)
            AdDetailItem.Certification::class.java -> CertificationScreen(context)
            AdDetailItem.TransferPaperwork::class.java -> TramicarCardScreen(context)
            AdDetailItem.Insurance::class.java -> InsuranceMarketplaceCardScreen(context)
            AdDetailItem.SellerDetails::class.java -> ProfessionalSellerScreen(context)
            AdDetailItem.SellerServices::class.java -> RentingDealerServicesScreen(context)
            AdDetailItem.MoreFromSeller::class.java -> MoreVehiclesFromSellerScreen(context)
            AdDetailItem.PrivateSeller::class.java -> PrivateSellerScreen(context)
            AdDetailItem.SimilarAds::class.java -> SimilarAdsScreen(context)
            else -> View(context)
        }
        // Full width with wrapped height, so each block takes only the height it needs.
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ItemViewHolder(view)
    }

    /**
     * Most branches pass just the ad id to an init or load call on the screen.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        // Each branch casts the view to the screen made for the same class in onCreateViewHolder;
        // both go by the item's class, so the cast holds. A SimilarAds id that is not numeric
        // makes toInt throw NumberFormatException.
        when (val item = getItem(position)) {
            is AdDetailItem.Header -> (view as ImportantDataScreen).initPresenter(item.adId)
            is AdDetailItem.ExpertOpinion -> (view as ExpertOpinionScreen).binding.run {
                // A null title leaves the text view unchanged, while a null score or a null text
                // sets it empty.
                item.expertOpinion.title?.let { title.text = it }
                score.text = item.expertOpinion.score?.let { view.context.getString(R.string.ad_detail_expert_opinion_score, it) }.orEmpty()
                text.text = item.expertOpinion.text.orEmpty()
            }
            is AdDetailItem.SaveSearch -> (view as ComposeView).setContent {
                // The marker names the city, or the province if the city is blank, and the default
                // text if both are blank. Example: a blank city and the province Madrid give
                // save_search_marker filled with Madrid.
                val marker = listOf(item.city, item.province).firstOrNull { it.isNotBlank() }
                    ?.let { view.context.getString(R.string.save_search_marker, it) }
                    ?: view.context.getString(R.string.save_search_marker_default)
                // Tapping the banner asks the listener to show the save-search prompt for the
                // block's vehicle type.
                AppTheme { SaveSearchBanner(marker, 0) { item.listener.showSaveSearchPrompt(item.vehicleType) } }
            }
            is AdDetailItem.PriceAssessment -> (view as PriceAssessmentNewVehicleScreen).updateComponent(item)
            is AdDetailItem.PriceAssessmentWithRank -> (view as PriceAssessmentScreen).updateComponent(item)
            is AdDetailItem.ProfessionalAssessment -> (view as PriceAssessmentRentingScreen).updateComponent(item)
            is AdDetailItem.PrivateFinancing -> bindCalculator(view as CalculatorScreen, item.adDetail, item.listener)
            is AdDetailItem.Calculator -> bindCalculator(view as CalculatorScreen, item.adDetail, item.listener)
            is AdDetailItem.Footer -> (view as ReportErrorScreen).initPresenter(item.adId)
            is AdDetailItem.Description -> (view as CommentsScreen).loadPresenter(item.adId)
            is AdDetailItem.StandardEquipment -> (view as StandardEquipmentScreen).initPresenter(item.adId)
            is AdDetailItem.ExtraEquipment -> (view as ExtraEquipmentScreen).initPresenter(item.adId)
            is AdDetailItem.TechFile -> (view as TechFileScreen).initPresenter(item.adId)
            is AdDetailItem.Stats -> (view as StatsScreen).initPresenter(item.adId)
            is AdDetailItem.VehicleHistory -> (view as CarfaxCardScreen).loadPresenter(item.adId)
            is AdDetailItem.Certification -> (view as CertificationScreen).loadPresenter(item.adId)
            is AdDetailItem.TransferPaperwork -> (view as TramicarCardScreen).initPresenter(item.adId)
            is AdDetailItem.Insurance -> (view as InsuranceMarketplaceCardScreen).initPresenter(item.adId)
            is AdDetailItem.SellerDetails -> (view as ProfessionalSellerScreen).initPresenter(item.adId, item.adData)
            is AdDetailItem.SellerServices -> (view as RentingDealerServicesScreen).initPresenter(item.adId)
            is AdDetailItem.MoreFromSeller -> (view as MoreVehiclesFromSellerScreen).bind(item.adId, null, item.listener)
            is AdDetailItem.PrivateSeller -> (view as PrivateSellerScreen).initPresenter(item.adId)
            is AdDetailItem.SimilarAds -> (view as SimilarAdsScreen).initPresenter(item.adId.toInt())
            else -> Unit
        }
    }

    /** The calculator quotes the ad's financing; the detail keeps the screen to fold it back. */
    private fun bindCalculator(screen: CalculatorScreen, adDetail: model.AdDetail, listener: DetailFinancingListener) {
        screen.bind(null, adDetail, listener)
        // This runs on every bind, so the listener ends up holding the most recently bound
        // calculator screen.
        listener.setCalculatorScreen(screen)
    }

    /**
     * A plain holder: all state lives in the screen view.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private object ItemDiff : DiffUtil.ItemCallback<AdDetailItem>() {
        /**
         * Any two blocks of the same class count as the same item, so a block of a class whose
         * data changed is rebound in place rather than removed and added again.
         */
        override fun areItemsTheSame(oldItem: AdDetailItem, newItem: AdDetailItem): Boolean = oldItem::class == newItem::class

        /**
         * Contents are compared with the data classes' equals, listeners included, so a block
         * whose fields are all equal is not rebound.
         */
        override fun areContentsTheSame(oldItem: AdDetailItem, newItem: AdDetailItem): Boolean = oldItem == newItem
    }

    /**
     * A block's view type is its position in VIEW_TYPES, so inserting or reordering entries shifts
     * the types of those after it; getItemViewType and onCreateViewHolder both read this list.
     */
    private companion object {
        /** The blocks with a screen; any other block is an empty view. */
        val VIEW_TYPES: List<Class<out AdDetailItem>> = listOf(
            AdDetailItem.Header::class.java,
            AdDetailItem.ExpertOpinion::class.java,
            AdDetailItem.DeliveryFilters::class.java,
            AdDetailItem.SaveSearch::class.java,
            AdDetailItem.PriceAssessment::class.java,
            AdDetailItem.PriceAssessmentWithRank::class.java,
            AdDetailItem.ProfessionalAssessment::class.java,
            AdDetailItem.PrivateFinancing::class.java,
            AdDetailItem.Calculator::class.java,
            AdDetailItem.Footer::class.java,
            AdDetailItem.Description::class.java,
            AdDetailItem.StandardEquipment::class.java,
            AdDetailItem.ExtraEquipment::class.java,
            AdDetailItem.TechFile::class.java,
            AdDetailItem.Stats::class.java,
            AdDetailItem.VehicleHistory::class.java,
            AdDetailItem.Certification::class.java,
            AdDetailItem.TransferPaperwork::class.java,
            AdDetailItem.Insurance::class.java,
            AdDetailItem.SellerDetails::class.java,
            AdDetailItem.SellerServices::class.java,
            AdDetailItem.MoreFromSeller::class.java,
            AdDetailItem.PrivateSeller::class.java,
            AdDetailItem.SimilarAds::class.java,
        )

        /** After every type of [VIEW_TYPES]. */
        const val TYPE_EMPTY = 100
    }
}
