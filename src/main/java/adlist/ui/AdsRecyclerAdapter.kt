/*
 * Wraps a list adapter and splices in one extra recommendations row, rendered with Compose, when
 * footerState is FooterRecommendations or ItemRelatedRecommendations. Positions are translated in
 * both directions: footerOffset turns an outer position into a wrapped one for view types, binding
 * and ids, and AdsDataObserver turns wrapped change positions into outer ones. The
 * FooterRecommendations row sits after every wrapped item, while the ItemRelatedRecommendations
 * row sits at rowPosition. View lifecycle callbacks are passed straight to the wrapped adapter.
 */
package adlist.ui

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.saitama.ui.listadapter.SaitamaAdListAdapterWrapper
import recommendation.Recommendation
import app.ui.callbacks.ListenerRouter
import recommendations.RecommendationEventRouter

class AdsRecyclerAdapter(
    private val adapter: SaitamaAdListAdapterWrapper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var recyclerHelper: DealerRepository? = null
    /**
     * Only the two recommendations states add exactly one extra row; any other state adds none.
     */
    var footerState: AdsListState? = null

    val observedItems = LinkedHashSet<Any>()

    /**
     * Called when a recommended ad is tapped, with whether the recommendations are the footer.
     */
    var onAdClick: ((Recommendation, Boolean) -> Unit)? = null

    init {
        // Stable ids follow the wrapped adapter's setting; getItemId also gives the extra row an
        // id, so ids stay defined for every position.
        setHasStableIds(this.adapter.hasStableIds())
        // Without this observer, changes inside the wrapped adapter would not reach the
        // RecyclerView this adapter is attached to.
        adapter.registerAdapterDataObserver(AdsDataObserver())
    }

    override fun getItemViewType(position: Int): Int {
        return when (footerState) {
            is AdsListState.FooterRecommendations -> {
                // The footer row is the last position, one past the wrapped items; for example,
                // with 10 wrapped items it is position 10.
                if (position == adapter.itemCount) {
                    FOOTER_RECOMMENDATIONS_TYPE
                } else {
                    // Here footerOffset is always 0, because positions before the footer need no
                    // shift.
                    adapter.getItemViewType(position - footerOffset(position))
                }
            }
            is AdsListState.ItemRelatedRecommendations -> {
                // With rowPosition 3 and 10 wrapped items, outer position 3 is the recommendations
                // row and outer position 5 maps to wrapped position 4.
                if (position == (footerState as AdsListState.ItemRelatedRecommendations).rowPosition) {
                    FOOTER_RECOMMENDATIONS_TYPE
                } else {
                    adapter.getItemViewType(position - footerOffset(position))
                }
            }
            else -> adapter.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == FOOTER_RECOMMENDATIONS_TYPE) {
            val vh = holder as ComposeViewHolder
            // footerState is read when the content composes, not when the holder is bound, so the
            // rows shown follow the state at composition time.
            vh.composeView.setContent {
                // The label passed as from tells the footer placement apart from the in-list
                // placement.
                when (val state = footerState) {
                    is AdsListState.FooterRecommendations ->
                        vh.renderAds(ads = state.ads, from = "ListAdsFooter")
                    is AdsListState.ItemRelatedRecommendations ->
                        vh.renderAds(ads = state.ads, from = "ListAdsItem")
                    else -> { /* No-op */ }
                }
            }
        } else {
            // Any non-recommendations holder was created by the wrapped adapter, so it is bound
            // there at the shifted position.
            adapter.onBindViewHolder(holder, position - footerOffset(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOTER_RECOMMENDATIONS_TYPE) {
            // A fresh ComposeView is made for each recommendations holder; its content is set
            // later in onBindViewHolder.
            ComposeViewHolder(ComposeView(parent.context))
        } else {
            adapter.createViewHolder(parent, viewType)
        }
    }

    override fun getItemCount(): Int {
        val baseCount = adapter.itemCount
        // Only the two recommendations states add a row; null, Loaded and Empty keep the wrapped
        // count.
        return if (footerState !is AdsListState.FooterRecommendations &&
            footerState !is AdsListState.ItemRelatedRecommendations
        ) {
            baseCount
        } else {
            baseCount + 1
        }
    }

    override fun getItemId(position: Int): Long {
        return if (getItemViewType(position) == FOOTER_RECOMMENDATIONS_TYPE) {
            // The recommendations row id is its position plus RECOMMENDATIONS_ID; for example, a
            // footer at position 10 gets id 10010.
            position + RECOMMENDATIONS_ID
        } else {
            adapter.getItemId(position - footerOffset(position))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        adapter.onViewAttachedToWindow(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        adapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        adapter.onViewRecycled(holder)
    }

    // Positions after the inserted recommendations row are shifted by one in the wrapped adapter.
    fun footerOffset(position: Int): Int {
        // Only positions strictly after the row are shifted, because the row itself never reaches
        // the wrapped adapter.
        return when (footerState) {
            is AdsListState.FooterRecommendations -> {
                val nonRecommendationPosition = adapter.itemCount
                if (position > nonRecommendationPosition) 1 else 0
            }
            is AdsListState.ItemRelatedRecommendations -> {
                val nonRecommendationPosition = (footerState as AdsListState.ItemRelatedRecommendations).rowPosition
                if (position > nonRecommendationPosition) 1 else 0
            }
            else -> 0
        }
    }

    private fun toAdapterPosition(wrappedPosition: Int): Int {
        val state = footerState
        // This is the reverse of footerOffset: wrapped position 3 with rowPosition 3 becomes outer
        // position 4, because the row occupies outer position 3. A FooterRecommendations row comes
        // after every wrapped item, so it never shifts them.
        return if (state is AdsListState.ItemRelatedRecommendations && wrappedPosition >= state.rowPosition) {
            wrappedPosition + 1
        } else {
            wrappedPosition
        }
    }

    inner class ComposeViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        @Composable
        fun renderAds(modifier: Modifier = Modifier, ads: List<Recommendation>, from: String) {
            val listState = rememberLazyListState()
            // Each recommendation is reduced to its ad before being handed to FieldOrigin as a new
            // ArrayList.
            val filteredAds = ads.map { it.ad }

            FieldOrigin(
                modifier = modifier.padding(bottom = 8.dp),
                listState = listState,
                label = from,
                items = ArrayList(filteredAds),
                onSelect = remember(ads, this@AdsRecyclerAdapter) {
                    // remember is keyed on the ads list and this adapter, so the listener is
                    // rebuilt only when either changes and survives other recompositions.
                    ListenerRouter(2, ads, this@AdsRecyclerAdapter)
                },
                onDismiss = remember(ads, this@AdsRecyclerAdapter) {
                    RecommendationEventRouter(2, ads, this@AdsRecyclerAdapter)
                },
            )
        }
    }

    /**
     * Relays the wrapped adapter's changes, shifting positions at or after the item-related
     * recommendations row by one; moves are reported as a full refresh.
     */
    inner class AdsDataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // Only the start position is shifted; the count passes through unchanged.
            notifyItemRangeChanged(toAdapterPosition(positionStart), itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(toAdapterPosition(positionStart), itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(toAdapterPosition(positionStart), itemCount)
        }
    }

    private companion object {
        /**
         * The view type used to tell the recommendations row apart in getItemViewType,
         * onCreateViewHolder and onBindViewHolder.
         */
        private const val FOOTER_RECOMMENDATIONS_TYPE = -5000
        private const val RECOMMENDATIONS_ID = 10000L
    }
}
