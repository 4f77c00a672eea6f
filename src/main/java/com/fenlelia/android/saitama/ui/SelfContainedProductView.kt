package com.fenlelia.android.saitama.ui

import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.product.SelfContainedProduct

/**
 * Hosts the product inside a FrameLayout.
 * The update block replaces its content, so the product being shown changes simply by updating the view.
 */
@Composable
fun SelfContainedProductView(
    saitamaAdId: SaitamaAdId,
    product: SelfContainedProduct,
    modifier: Modifier = Modifier,
) {
    // The FrameLayout is created once by factory. Clearing it before addView keeps exactly one
    // product view inside and detaches a returned view that is already its child, since addView
    // rejects a view that still has a parent.
    AndroidView(
        factory = { context ->
            Log.d("Saitama", "factory $saitamaAdId")
            FrameLayout(context)
        },
        modifier = modifier,
        update = { view ->
            Log.d("Saitama", "update $saitamaAdId")

            val productView = product.getProductView(saitamaAdId, view.context)

            view.removeAllViews()

            view.addView(productView.view)
        },
    )
}
