/*
 * Wraps the sort item layout: inflate builds the view and hands it to bind, which finds the radio
 * button and keeps both.
 */
package app.ads.sort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import coches.net.R

/**
 * View binding of item_sort_bottom_sheet.xml, as the build would generate it.
 */
class SortItemBinding private constructor(
    val root: View,
    val radioButton: RadioButton,
) {
    companion object {
        /**
         * Inflates the view unattached and adds it itself only when asked; with a null parent the
         * view stays detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SortItemBinding =
            bind(inflater.inflate(R.layout.item_sort_bottom_sheet, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Throws if the layout has no radioButton id, because of the !!.
         */
        fun bind(view: View): SortItemBinding =
            SortItemBinding(view, view.findViewById<RadioButton>(R.id.radioButton)!!)
    }
}
