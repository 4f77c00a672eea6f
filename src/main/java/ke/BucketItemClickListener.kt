package ke

import android.view.View
import android.widget.AdapterView

/** Hands the choice of an album in the selector to onSelected. */
class BucketItemClickListener(
    private val selector: View,
    private val onSelected: (AdapterView<*>?, View?, Int, Long) -> Unit,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selector.clearFocus()
        onSelected(parent, view, position, id)
    }
}
