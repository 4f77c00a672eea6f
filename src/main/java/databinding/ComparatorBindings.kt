/*
 * Four view bindings for the comparator layouts: a header, one header cell per ad, a row per
 * compared value and a cell within a row. HeaderBinding and RowBinding inflate their layout and
 * can attach it to parent, while HeaderRowBinding and ItemRowBinding only wrap a view that was
 * inflated elsewhere. Each casts its root to the type the layout's root must have, so a changed
 * root tag throws ClassCastException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import coches.net.comparator.MyHorizontalScrollView
import com.fenlelia.motor.features.addetail.R

/** View binding of comparator_header.xml: the row of the compared ads' pictures. */
class HeaderBinding private constructor(
    private val rootView: MyHorizontalScrollView,
    val scrollView: MyHorizontalScrollView,
    val layout: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderBinding {
            val root = inflater.inflate(R.layout.comparator_header, parent, false) as MyHorizontalScrollView
            // parent only lends layout params during inflation; the root joins it here when asked,
            // and a null parent skips the add.
            if (attachToParent) parent?.addView(root)
            // The scroll view is the layout's root itself, so rootView and scrollView are the same
            // object.
            return HeaderBinding(root, root, root.findViewById(R.id.layout))
        }
    }
}

/** View binding of comparator_header_row.xml: one ad's picture and remove button. */
class HeaderRowBinding private constructor(
    private val rootView: FrameLayout,
    val imageCar: ImageView,
    val removeButton: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): HeaderRowBinding =
            HeaderRowBinding(view as FrameLayout, view.findViewById(R.id.image_car), view.findViewById(R.id.remove_button))
    }
}

/** View binding of comparator_row.xml: a compared value's title and its cells. */
class RowBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val scrollView: MyHorizontalScrollView,
    val layout: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBinding {
            val root = inflater.inflate(R.layout.comparator_row, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return RowBinding(root, root.findViewById(R.id.title), root.findViewById(R.id.scroll_view), root.findViewById(R.id.layout))
        }
    }
}

/** View binding of comparator_item_row.xml: one cell of a row. */
class ItemRowBinding private constructor(
    private val rootView: FrameLayout,
    val title: TextView,
    val note: TextView,
    val subtitle: TextView,
    val link: TextView,
    val logoContainer: FrameLayout,
    val logo: ImageView,
    val clickArea: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Wraps an already inflated cell; all seven children are looked up under view, whose root
         * must be a FrameLayout.
         */
        @JvmStatic
        fun bind(view: View): ItemRowBinding = ItemRowBinding(
            view as FrameLayout,
            view.findViewById(R.id.title),
            view.findViewById(R.id.note),
            view.findViewById(R.id.subtitle),
            view.findViewById(R.id.link),
            view.findViewById(R.id.logo_container),
            view.findViewById(R.id.logo),
            view.findViewById(R.id.click_area),
        )
    }
}
