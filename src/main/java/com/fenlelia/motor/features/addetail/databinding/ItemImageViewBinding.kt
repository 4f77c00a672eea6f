/*
 * Binds item_image_view, a layout whose root is a single image, for callers that expect a binding.
 */
package com.fenlelia.motor.features.addetail.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.fenlelia.motor.features.addetail.R

/** View binding of item_image_view.xml, as the build would generate it. */
class ItemImageViewBinding private constructor(
    private val rootView: ImageView,
    val imageView: ImageView,
) : ViewBinding {
    override fun getRoot(): ImageView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemImageViewBinding =
            bind(inflater.inflate(R.layout.item_image_view, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The same view fills both rootView and imageView because the root is the image itself. A
         * root of another type throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): ItemImageViewBinding = ItemImageViewBinding(view as ImageView, view)
    }
}
