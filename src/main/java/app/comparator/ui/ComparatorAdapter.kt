/*
 * Backs a RecyclerView that shows items side by side. Position 0 is a header with one column per
 * car item, and each later position renders one section with one cell per item. Every holder gets
 * the same ComparatorSelection and image loader. Each bind first detaches its horizontal scroll
 * view from that shared selection, resizes the cell layout to match the data, and fills the cells.
 * It then posts a runnable on the scroll view. Binding reads headerItems, itemRows and the
 * callback properties at bind time, so later changes show only after a rebind.
 */
package app.comparator.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import coches.net.R as AppResources
import coches.net.comparator.ComparatorSelection
import coches.net.comparator.MyHorizontalScrollView
import com.fenlelia.motor.features.addetail.R as AddDetailResources
import com.fenlelia.motor.uikit.R as UiKitResources
import app.comparator.ui.ComparatorAdapter.ComparatorViewHolder.HeaderViewHolder
import app.comparator.ui.ComparatorAdapter.ComparatorViewHolder.RowViewHolder
import databinding.HeaderBinding
import databinding.HeaderRowBinding
import databinding.ItemRowBinding
import databinding.RowBinding
import ui.navigation.AdRequestFactory
import ad.detail.ItemClickListener
import ad.detail.ItemRemoveListener
import model.ComparatorItems
import runnables.BindRunnable
import sync.ScrollRunnable
import terms.TermsItem

/**
 * Takes only the image loader; all data and callbacks are mutable properties assigned after
 * construction.
 */
class ComparatorAdapter(
    val imageLoader: AdRequestFactory
) : RecyclerView.Adapter<ComparatorAdapter.ComparatorViewHolder>() {

    /**
     * A single instance is handed to every holder created below, so the header and all rows share
     * one collection of scroll views.
     */
    val scrollManager = ComparatorSelection()

    /**
     * headerItems supplies the header columns, and each entry of itemRows occupies one adapter
     * position after the header.
     */
    var headerItems: List<ComparatorItems.CarItem> = emptyList()
    var itemRows: List<ComparatorItems.Section> = emptyList()

    /**
     * The callbacks default to no-ops so binding works before the caller assigns them.
     */
    var onAdRemoved: (Int) -> Unit = {}
    var onOpenDetail: (String) -> Unit = {}
    var onOpenComments: (String) -> Unit = {}
    var onOpenTerms: (TermsItem) -> Unit = {}

    /**
     * Only position 0 is the header; every other position is a row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) HeaderViewHolder.VIEW_TYPE_HEADER
        else RowViewHolder.VIEW_TYPE_ROW

    /**
     * The extra 1 is the header, so three sections give four positions, and an empty itemRows
     * still shows the header.
     */
    override fun getItemCount(): Int = 1 + itemRows.size

    /* --- inflate correspondiente --- */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComparatorViewHolder {
        // The local copies shadow the properties, so both holder types receive the same instances
        // read once.
        val imageLoader = imageLoader
        val scrollManager = scrollManager

        // Only the two constants returned by getItemViewType are expected; any other view type
        // fails fast through error().
        return when (viewType) {
            HeaderViewHolder.VIEW_TYPE_HEADER ->
                HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { binding -> HeaderViewHolder(binding, scrollManager, imageLoader) }

            RowViewHolder.VIEW_TYPE_ROW ->
                RowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { binding -> RowViewHolder(binding, scrollManager, imageLoader) }

            else ->
                error("Unknown viewType $viewType")
        }
    }

    /**
     * The sealed holder class lets these two branches cover every holder without an else.
     */
    override fun onBindViewHolder(holder: ComparatorViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val items = headerItems
                // The callbacks are copied into locals, so the click listeners built below keep
                // the lambda current at this bind even if the property is later replaced.
                val onAdRemoved = onAdRemoved
                val onOpenDetail = onOpenDetail

                val header = holder.binding
                val subScroll = header.scrollView
                val headerLayout = header.layout
                val scrollManager = holder.scrollManager

                /* reset sync */
                subScroll.setOnScrollChangeListener(null as MyHorizontalScrollView.ScrollChangeListener?)
                // A recycled scroll view may still be registered from its previous position, so
                // its listener is cleared and it is removed from the shared collection before the
                // layout is rebuilt. The null is cast so the compiler picks the
                // MyHorizontalScrollView listener overload.
                scrollManager.items.remove(subScroll)

                /* add / remove columns to match */
                headerLayout.adjustChildren(items.size) {
                    HeaderRowBinding.bind(
                        LayoutInflater.from(it.context).inflate(AppResources.layout.comparator_header_row, it, false),
                    ).root
                }

                /* populate */
                for ((index, carItem) in items.withIndex()) {
                    // After adjustChildren, child i lines up with car i, and bind wraps the
                    // existing view without inflating a new one.
                    val itemBinding = HeaderRowBinding.bind(headerLayout.getChildAt(index))

                    /* thumbnail  */
                    holder.imageLoader.load(
                        itemBinding.imageCar,
                        carItem.imageUrl,
                    )
                    /* carItem listener  */
                    itemBinding.imageCar.setOnClickListener(ItemClickListener(1, onOpenDetail, carItem))
                    // Both listeners are replaced on every bind, so a reused column never acts on
                    // the previous car.
                    itemBinding.removeButton.setOnClickListener(ItemRemoveListener(1, onAdRemoved, carItem))
                }

                // post defers ScrollRunnable until the looper runs it, after this bind has
                // returned.
                header.scrollView.post(ScrollRunnable(holder, 2))
            }

            is RowViewHolder -> {
                // Positions are shifted by one for the header, so position 1 reads itemRows[0].
                val rows = itemRows[position - 1]
                val onOpenComments = onOpenComments
                val onOpenTerms = onOpenTerms

                val row = holder.binding
                val scrollManager = holder.scrollManager

                /* reset sync */
                row.scrollView.setOnScrollChangeListener(null as MyHorizontalScrollView.ScrollChangeListener?)
                scrollManager.items.remove(row.scrollView)

                row.title.text = rows.title

                // colored is true only for Highlighted sections; Plain and any other section type
                // give false.
                val colored = rows.let {
                    when (it) {
                        is ComparatorItems.Section.Plain,
                        -> false
                        is ComparatorItems.Section.Highlighted -> true
                        else -> false
                    }
                }
                /* add / remove row-cells */
                row.layout.adjustChildren(rows.items.size) {
                    // The cell count follows rows.items, even for Details sections, whose cells
                    // are filled from the comments, notes, captions, links and logos lists.
                    ItemRowBinding.bind(
                        LayoutInflater.from(it.context).inflate(AppResources.layout.comparator_item_row, it, false),
                    ).root
                }

                /* cells */
                when (rows) {
                    is ComparatorItems.Section.Details -> {
                        /* comments */
                        for ((index, comment) in rows.comments.withIndex()) {
                            val itemRow = ItemRowBinding.bind(row.layout.getChildAt(index))
                            // bindItem runs first and hides the note, subtitle, link and logo. The
                            // loops below then show only the cells whose values are non-empty.
                            // Running them in the other order would hide those views again.
                            RowViewHolder.bindItem(itemRow, comment, colored, onOpenComments)
                        }
                        for ((index, note) in rows.notes.withIndex()) {
                            val itemRow = ItemRowBinding.bind(row.layout.getChildAt(index))

                            /* note text and visibility  */
                            if (note.isNotEmpty()) {
                                itemRow.note.setVisibility(View.VISIBLE)
                            } else {
                                itemRow.note.setVisibility(View.GONE)
                            }
                            // The text is assigned even when empty, so a reused cell never keeps
                            // an earlier note.
                            itemRow.note.text = note
                        }
                        /* subtitle under each cell  */
                        for ((index, subtitle) in rows.captions.withIndex()) {
                            val itemRow = ItemRowBinding.bind(row.layout.getChildAt(index))
                            if (subtitle.isNotEmpty()) {
                                itemRow.subtitle.setVisibility(View.VISIBLE)
                            } else {
                                itemRow.subtitle.setVisibility(View.GONE)
                            }
                            itemRow.subtitle.text = subtitle
                        }
                        /* clickable hyperlinks  */
                        for ((index, linkItem) in rows.links.withIndex()) {
                            val itemRow = ItemRowBinding.bind(row.layout.getChildAt(index))

                            if (linkItem.text.isNotEmpty()) {
                                itemRow.link.setVisibility(View.VISIBLE)
                            } else {
                                itemRow.link.setVisibility(View.GONE)
                            }
                            itemRow.link.text = linkItem.text
                            // OR-ing the flag keeps the other paint flags and changes nothing when
                            // a reused view is already underlined.
                            itemRow.link.paintFlags = itemRow.link.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            itemRow.link.setOnClickListener(LinkClickListener(onOpenTerms, linkItem))
                        }
                        /* logos  */
                        for ((index, logoName) in rows.logos.withIndex()) {
                            val itemRow = ItemRowBinding.bind(row.layout.getChildAt(index))

                            itemRow.logoContainer.setVisibility(if (logoName.isNotEmpty()) View.VISIBLE else View.GONE)

                            // Known lender names map to bundled drawables, and any other name
                            // falls back to the connection-error image. An empty name also reaches
                            // the fallback, but its container is hidden.
                            val resource = when (logoName) {
                                "mobilize" -> AddDetailResources.drawable.ic_mobilize
                                "stellantis" -> AddDetailResources.drawable.ic_stellantis
                                "vwfs" -> AddDetailResources.drawable.ic_audi
                                "santander" -> AddDetailResources.drawable.ic_santander
                                "bbva" -> AddDetailResources.drawable.ic_bbva
                                "caixa" -> AddDetailResources.drawable.ic_caixa
                                "bmw-bank" -> AddDetailResources.drawable.ic_bmwbank
                                "cofidis" -> AddDetailResources.drawable.ic_cofidis
                                "lendrock" -> AddDetailResources.drawable.ic_lendrock
                                else -> UiKitResources.drawable.uikit_img_connection_error
                            }
                            itemRow.logo.setImageResource(resource)
                        }
                    }
                    else -> {
                        for ((index, comment) in rows.items.withIndex()) {
                            val itemRow = ItemRowBinding.bind(row.layout.getChildAt(index))
                            RowViewHolder.bindItem(itemRow, comment, colored, onOpenComments)
                        }
                    }
                }
                // BindRunnable runs later from the scroll view's message queue, after all cells
                // above are set.
                row.scrollView.post(BindRunnable(holder, 5))
            }
        }
    }

    /* ------------- ViewHolders ------------- */

    sealed class ComparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class HeaderViewHolder(
            val binding: HeaderBinding,
            val scrollManager: ComparatorSelection,
            val imageLoader: AdRequestFactory,
        ) : ComparatorViewHolder(binding.root) {
            companion object {
                /**
                 * This must equal what getItemViewType returns for position 0 and differ from
                 * VIEW_TYPE_ROW.
                 */
                const val VIEW_TYPE_HEADER = 0
            }
        }

        /**
         * Holds the row binding plus the shared ComparatorSelection and image loader passed from
         * onCreateViewHolder.
         */
        class RowViewHolder(
            val binding: RowBinding,
            val scrollManager: ComparatorSelection,
            val imageLoader: AdRequestFactory,
        ) : ComparatorViewHolder(binding.root) {
            companion object {
                const val VIEW_TYPE_ROW = 1

                /**
                 * Fills one plain cell: it shows the text, shows the click area only when colored,
                 * and hides every detail view so a reused cell starts clean.
                 */
                fun bindItem(
                    itemRow: ItemRowBinding,
                    itemText: String,
                    colored: Boolean,
                    onOpenComments: (String) -> Unit,
                ) {
                    /* title  */
                    itemRow.title.text = itemText
                    // The click listener below is set even when the area is GONE; it can only be
                    // tapped once colored makes the area visible.
                    itemRow.clickArea.setVisibility(if (colored) View.VISIBLE else View.GONE)
                    /* cell listener  */
                    itemRow.clickArea.setOnClickListener(CommentClickListener(itemText, onOpenComments))
                    /* hide detail views */
                    itemRow.note.setVisibility(View.GONE)
                    itemRow.subtitle.setVisibility(View.GONE)
                    itemRow.link.setVisibility(View.GONE)
                    itemRow.logoContainer.setVisibility(View.GONE)
                }
            }
        }
    }
}

/* removes surplus children from the start, or appends new ones, until the layout holds [count] children */
private inline fun LinearLayout.adjustChildren(count: Int, createChild: (LinearLayout) -> View) {
    val childCount = this.childCount
    if (childCount != count) {
        if (childCount > count) {
            // For example, five children and a count of three remove the first two, so the
            // surviving views are the last ones and keep their old content until rebound.
            removeViews(0, childCount - count)
        } else if (childCount < count) {
            repeat(count - childCount) {
                // For example, one child and a count of three append two views, and createChild
                // receives this layout as the inflation parent.
                addView(createChild(this))
            }
        }
    }
}
