/*
 * Shows ads as rows of item_ad_list. The ads list is the only source of rows, and the adapter
 * never notifies itself when that list changes. Each bound row gets the ad's title, price, a line
 * of year, mileage and province, and its first image. A tap runs an ActionFunction with the ad.
 */
package stock

import ads.AdData
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import adlist.ui.AdRowsAdapter
import app.adlist.model.AdItem
import app.ads.gallery.AdGalleryAdapter
import app.analytics.events.AdListTracker
import app.filter.state.Delivery
import app.schedule.ProfessionalStockFragment
import coches.net.R
import coil.load
import ui.navigation.AdRequestFactory

/**
 * The ads of a dealer's page, one row each; a tap on a row goes to the fragment.
 */
class StockAdapter(
    val lifecycle: Lifecycle,
    val activity: Activity,
    val adData: AdData,
    val adFactory: AdRequestFactory,
    val tracker: AdListTracker,
) : RecyclerView.Adapter<AdRowsAdapter.AdRowHolder>() {

    /** The page the ads belong to. */
    var screen: String? = null
    var fragment: ProfessionalStockFragment? = null
    var delivery: Delivery = Delivery.None
    val ads = ArrayList<AdItem>()
    var galleryAdapters = SparseArrayCompat<AdGalleryAdapter>()

    override fun getItemCount(): Int = ads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdRowsAdapter.AdRowHolder =
        AdRowsAdapter.AdRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad_list, parent, false))

    override fun onBindViewHolder(holder: AdRowsAdapter.AdRowHolder, position: Int) {
        val ad = ads[position]
        holder.title.text = ad.title
        holder.price.text = ad.price
        // Blank parts are dropped before joining. An ad with year "2019", a blank mileage and
        // province "Madrid" shows "2019 · Madrid".
        holder.details.text = listOf(ad.year, ad.mileage, ad.province).filter { it.isNotBlank() }.joinToString(" · ")
        holder.image.load(ad.img.firstOrNull())
        holder.itemView.setOnClickListener { ActionFunction(0, this, ad).invoke() }
        // The more-actions button is hidden on every row of this list.
        holder.moreActions.visibility = View.GONE
    }
}
