/*
 * Binds the user's ads to the rows of a RecyclerView and routes each row's taps. Most taps go to
 * the presenter. Share, boost and delete go to the owning WelneBexFragment, which opens another
 * screen or asks for confirmation first. The list is replaced as a whole through submit, and each
 * bind decides which buttons an ad gets from its status, offer and action.
 */
package coches.net.welneBex.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ads.Ad
import coches.net.R
import coches.net.welneBex.presenters.WelneBexPresenter

/** The user's ads, each with its status and its actions. */
class WelneBexAdapter(
    private val presenter: WelneBexPresenter,
    private val fragment: WelneBexFragment,
) : RecyclerView.Adapter<WelneBexAdapter.AdViewHolder>() {

    /**
     * The rows' data, which only submit replaces.
     */
    private var ads: List<Ad> = emptyList()

    fun submit(ads: List<Ad>) {
        this.ads = ads
        // Every row is redrawn, because no differences between the old and new lists are computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = ads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder =
        AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_welnebex_ad, parent, false))

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val ad = ads[position]
        holder.title.text = ad.title
        holder.subtitle.text = ad.subtitle
        // Detail strings are joined with a middle dot, for example ["2019", "diesel"] gives "2019
        // · diesel". An empty list gives an empty text.
        holder.details.text = ad.details.joinToString(" · ")
        holder.status.setText(
            when (ad.status) {
                Ad.ACTIVE -> R.string.my_ads_status_active
                Ad.DRAFT -> R.string.my_ads_status_draft
                5, 8 -> R.string.my_ads_status_pending
                10 -> R.string.my_ads_status_suspended
                else -> R.string.my_ads_status_inactive
            }
        )
        // Listeners are set again on every bind because holders are recycled, and each one
        // captures this row's ad.
        holder.itemView.setOnClickListener { presenter.onAdSelected(ad.id.toString()) }
        holder.offer.isVisible = ad.offer != null
        holder.offer.setOnClickListener { presenter.onOfferClicked(ad) }
        // The action button is shown only when the ad's action has a text, and it displays that
        // text.
        holder.action.isVisible = ad.action?.text != null
        holder.action.text = ad.action?.text
        holder.action.setOnClickListener { presenter.onAdActionClicked(ad) }
        // Open, renew, share and boost are offered only for active ads. Instant offer is offered
        // for every ad except drafts, and delete for all ads.
        holder.open.isVisible = ad.isActive()
        holder.open.setOnClickListener { presenter.onAdDetailRequested(ad) }
        holder.renew.isVisible = ad.isActive()
        holder.renew.setOnClickListener { presenter.onRenewAdClicked(ad) }
        holder.share.isVisible = ad.isActive()
        holder.share.setOnClickListener { fragment.share(ad) }
        holder.boost.isVisible = ad.isActive()
        holder.boost.setOnClickListener { fragment.boost(ad) }
        holder.instantOffer.isVisible = !ad.isDraft()
        holder.instantOffer.setOnClickListener { presenter.onTalraDorRequested(ad) }
        holder.delete.setOnClickListener { fragment.confirmDelete(ad) }
    }

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.myad_title)
        val subtitle: TextView = view.findViewById(R.id.myad_subtitle)
        val details: TextView = view.findViewById(R.id.myad_details)
        val status: TextView = view.findViewById(R.id.myad_status)
        val offer: TextView = view.findViewById(R.id.myad_offer)
        val action: Button = view.findViewById(R.id.myad_action)
        val open: Button = view.findViewById(R.id.myad_open)
        val renew: Button = view.findViewById(R.id.myad_renew)
        val share: Button = view.findViewById(R.id.myad_share)
        val boost: Button = view.findViewById(R.id.myad_boost)
        val instantOffer: Button = view.findViewById(R.id.myad_instant_offer)
        val delete: Button = view.findViewById(R.id.myad_delete)
    }
}
