/*
 * Binds a list of ads to RecyclerView rows inflated from item_ad_list. Each row gets its picture,
 * title, price and a joined details line, and taps on the row and on its button go to the two
 * callbacks. Assigning ads redraws every row, and stable ids come from each ad's id.
 */
package adlist.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adlist.model.AdItem
import coil.load
import coches.net.R

/**
 * The rows of the ad list: picture, title, price and details of each ad, and a button with the
 * ad's actions. A tap on the row opens the ad.
 */
class AdRowsAdapter(
    private val onAdClick: (AdItem) -> Unit,
    private val onMoreActions: (AdItem) -> Unit,
) : RecyclerView.Adapter<AdRowsAdapter.AdRowHolder>() {

    var ads: List<AdItem> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws the whole list with no per-row diffing, so even an equal
            // list rebinds all rows.
            notifyDataSetChanged()
        }

    init {
        // Stable ids keep row views matched to ads across these full refreshes, so each ad's id
        // must be unique in the list.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = ads.size

    override fun getItemId(position: Int): Long = ads[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdRowHolder =
        AdRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad_list, parent, false))

    override fun onBindViewHolder(holder: AdRowHolder, position: Int) {
        val ad = ads[position]
        holder.title.text = ad.title
        holder.price.text = ad.price
        // Blank parts are dropped before joining. For example, year "2019", a blank mileage and
        // province "Madrid" give "2019 · Madrid".
        holder.details.text = listOf(ad.year, ad.mileage, ad.province).filter { it.isNotBlank() }.joinToString(" · ")
        holder.image.load(ad.img.firstOrNull())
        // Listeners are set again on every bind, so a recycled row calls back with the ad it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener { onAdClick(ad) }
        holder.moreActions.setOnClickListener { onMoreActions(ad) }
    }

    class AdRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.adImage)
        val title: TextView = view.findViewById(R.id.adTitle)
        val price: TextView = view.findViewById(R.id.adPrice)
        val details: TextView = view.findViewById(R.id.adDetails)
        val moreActions: ImageButton = view.findViewById(R.id.adMoreActions)
    }
}
