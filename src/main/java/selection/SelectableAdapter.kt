package selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list in which one row at a time is selected: a click on a row selects it (ImageClickListener). */
abstract class SelectableAdapter<VH : SelectableAdapter.SelectableViewHolder> : RecyclerView.Adapter<VH>() {
    @JvmField
    var selectedPosition: Int? = null

    abstract class SelectableViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
