/*
 * Holds the views of the ad detail screen. inflate builds fragment_ad_detail and adds it to the
 * parent only when asked and a parent exists. bind takes the FrameLayout root and finds the scroll
 * container, gallery pager, tags, title, time, price and drop-price compose views, the content
 * list and the bottom container by id. Callers reach the views through the fields instead of
 * looking them up again.
 */
package com.fenlelia.motor.features.addetail.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.uikit.content.ContentContainer

/** View binding of fragment_ad_detail.xml, as the build would generate it. */
class FragmentAdDetailBinding private constructor(
    private val rootView: FrameLayout,
    val data: LinearLayout,
    val nestedScroll: NestedScrollView,
    val viewPager: RecyclerView,
    val pageCountText: TextView?,
    val adContainer: FrameLayout?,
    val certifiedTag: TextView,
    val newTag: TextView,
    val km0Tag: TextView?,
    val rentingTag: TextView?,
    val hasStockTag: TextView,
    val ralraVikLayout: ComposeView?,
    val title: TextView,
    val time: TextView,
    val price: ComposeView,
    val letMeKnownDropPriceCompose: ComposeView,
    val dropPriceSuccess: ComposeView,
    val container: RecyclerView,
    val bottomComponentContainer: FrameLayout,
    val contentDetail: ContentContainer?,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The inflate call receives the parent only for layout params; attaching happens
         * afterwards and is skipped for a null parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAdDetailBinding =
            bind(inflater.inflate(R.layout.fragment_ad_detail, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Six lookups have no !!: pageCountText, adContainer, km0Tag, rentingTag, ralraVikLayout
         * and contentDetail. These fields stay null when the inflated layout lacks their id, so
         * callers must check them. The thirteen others throw NullPointerException if missing.
         */
        @JvmStatic
        fun bind(view: View): FragmentAdDetailBinding = FragmentAdDetailBinding(
            view as FrameLayout,
            view.findViewById<LinearLayout>(R.id.data)!!,
            view.findViewById<NestedScrollView>(R.id.nestedScroll)!!,
            view.findViewById<RecyclerView>(R.id.viewPager)!!,
            view.findViewById<TextView>(R.id.pageCountText),
            view.findViewById<FrameLayout>(R.id.adContainer),
            view.findViewById<TextView>(R.id.certifiedTag)!!,
            view.findViewById<TextView>(R.id.newTag)!!,
            view.findViewById<TextView>(R.id.km0Tag),
            view.findViewById<TextView>(R.id.rentingTag),
            view.findViewById<TextView>(R.id.hasStockTag)!!,
            view.findViewById<ComposeView>(R.id.ralraVikLayout),
            view.findViewById<TextView>(R.id.title)!!,
            view.findViewById<TextView>(R.id.time)!!,
            view.findViewById<ComposeView>(R.id.price)!!,
            view.findViewById<ComposeView>(R.id.letMeKnownDropPriceCompose)!!,
            view.findViewById<ComposeView>(R.id.dropPriceSuccess)!!,
            view.findViewById<RecyclerView>(R.id.container)!!,
            view.findViewById<FrameLayout>(R.id.bottomComponentContainer)!!,
            view.findViewById<ContentContainer>(R.id.contentDetail),
        )
    }
}
