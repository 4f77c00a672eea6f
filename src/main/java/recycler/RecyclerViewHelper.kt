package recycler

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Reports which rows of a list are on screen. */
object RecyclerViewHelper {

    /**
     * Calls [onVisibleItems] with the positions on screen each time the list stops scrolling, while
     * [fragment] has a view.
     */
    fun attach(recyclerView: RecyclerView, fragment: Fragment, onVisibleItems: (List<Int>) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || fragment.view == null) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                if (first != RecyclerView.NO_POSITION && last >= first) onVisibleItems((first..last).toList())
            }
        })
    }
}
