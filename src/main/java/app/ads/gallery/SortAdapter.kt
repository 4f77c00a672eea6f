/*
 * Shows the available sort orders as radio-button rows in a RecyclerView. Each OrderValue is
 * mapped to a localised label at construction. Binding checks the row whose position equals
 * selectedIndex and forwards clicks to sortListener with that row's OrderValue. items and
 * selectedIndex are plain properties that trigger no refresh, so whoever changes them must also
 * notify the adapter.
 */
package app.ads.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.sort.SortItemBinding
import app.form.model.OrderValue
import app.ui.callbacks.EventDispatcher
import coches.net.R
import java.util.EnumMap

class SortAdapter(private val context: Context):RecyclerView.Adapter<SortViewHolder>() {
    /**
     * An OrderValue with no entry here binds a null, and so blank, label.
     */
    private val labels: EnumMap<OrderValue, String> = EnumMap<OrderValue, String>(OrderValue::class.java)
    init{
        labels[OrderValue.PRICE_ASC] = context.getString(R.string.sort_price_cash_asc)
        labels[OrderValue.PRICE_DESC] = context.getString(R.string.sort_price_cash_desc)
        labels[OrderValue.PRICE_FINANCED_ASC] = context.getString(R.string.sort_price_instalment_asc)
        labels[OrderValue.PRICE_FINANCED_DESC] = context.getString(R.string.sort_price_instalment_desc)
        labels[OrderValue.YEAR_DESC] = context.getString(R.string.sort_year_desc)
        labels[OrderValue.YEAR_ASC] = context.getString(R.string.sort_year_asc)
        labels[OrderValue.KM_DESC] = context.getString(R.string.sort_km_desc)
        labels[OrderValue.KM_ASC] = context.getString(R.string.sort_km_asc)
        labels[OrderValue.RELEVANCE] = context.getString(R.string.sort_relevancia)
        labels[OrderValue.SUBSCRIPTION_FEE_ASC] = context.getString(R.string.sort_subscription_fee_asc)
        labels[OrderValue.SUBSCRIPTION_FEE_DESC] = context.getString(R.string.sort_subscription_fee_desc)
    }

    var selectedIndex: Int = 0
    var items = listOf<OrderValue>()

    var sortListener: EventDispatcher? = null


    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewholder: SortViewHolder, position: Int) {
        val currentItem = items[position]
        viewholder.binding.radioButton.text = labels[currentItem]

        // The listener is replaced on every bind and captures this row's value, so recycled views
        // dispatch the right order. With no listener set, clicks do nothing.
        viewholder.binding.radioButton.setOnClickListener { sortListener?.invoke(currentItem) }

        // Exactly one row is checked when selectedIndex is inside items, and none when it is
        // outside.
        viewholder.binding.radioButton.isChecked = position == selectedIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        return SortViewHolder(
            SortItemBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.item_sort_bottom_sheet, parent, false
                )
            )
        )
    }


}
