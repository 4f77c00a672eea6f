/*
 * Holds the views of the ad detail layout with a toolbar. inflate builds
 * fragment_ad_detail_with_toolbar, attaching it only when asked and a parent is given. bind takes
 * the LinearLayout root and finds the toolbar and the frame that hosts the detail fragment.
 */
package com.fenlelia.motor.features.addetail.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.fenlelia.motor.features.addetail.R

/** View binding of fragment_ad_detail_with_toolbar.xml, as the build would generate it. */
class FragmentAdDetailWithToolbarBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val fForFragment: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAdDetailWithToolbarBinding =
            bind(inflater.inflate(R.layout.fragment_ad_detail_with_toolbar, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Both lookups throw NullPointerException if their id is missing; f_for_fragment becomes
         * fForFragment. A root of another type throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): FragmentAdDetailWithToolbarBinding = FragmentAdDetailWithToolbarBinding(
            view as LinearLayout,
            view.findViewById<Toolbar>(R.id.toolbar)!!,
            view.findViewById<FrameLayout>(R.id.f_for_fragment)!!,
        )
    }
}
