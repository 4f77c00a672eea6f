/*
 * Holds the views of fragment_ad_list, each looked up by id once in bind so callers reach them as
 * fields. inflate builds the layout and then binds it.
 */
package adlist.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coches.net.R

/**
 * View binding of fragment_ad_list.xml, as the build would generate it.
 */
class FragmentAdListBinding private constructor(
    val root: LinearLayout,
    val resultCount: TextView,
    val filterButton: Button,
    val createAlertButton: Button,
    val recyclerView: RecyclerView,
    val progress: ProgressBar,
    val emptyText: TextView,
) {
    companion object {
        /**
         * The layout is inflated with attach false and added by hand only when attachToParent is
         * set, so the returned root is the inflated layout in both cases. A null parent with
         * attachToParent true adds nothing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAdListBinding =
            bind(inflater.inflate(R.layout.fragment_ad_list, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(view: View): FragmentAdListBinding = FragmentAdListBinding(
            view as LinearLayout,
            view.findViewById(R.id.resultCount),
            view.findViewById(R.id.filterButton),
            view.findViewById(R.id.createAlertButton),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.progress),
            view.findViewById(R.id.emptyText),
        )
    }
}
