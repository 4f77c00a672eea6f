/*
 * Stands in for a real ad with a FrameLayout holding a multi-line TextView. The label lists the
 * product name, position, ad id and any subclass extras. The product reports the id
 * "placeholder-v1" with no tracking data and only logs when its view is destroyed.
 */
package com.fenlelia.android.saitama.domain.product

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId

/**
 * Placeholder product that shows its product name, position and extra details as a text label.
 */
internal open class PlaceHolderProduct(
    positionId: PositionId,
    private val productName: String,
) : SelfContainedProduct(
    "placeholder-v1",
    positionId,
    emptyMap(),
) {
    private fun createLabel(
        context: Context,
        info: Map<String, String>,
    ): TextView =
        TextView(context).apply {
            isSingleLine = false
            // Each entry becomes one "key=value" line, in map order.
            text = info.entries.joinToString("\n")
        }

    override fun createView(
        context: Context,
        saitamaAdId: SaitamaAdId?,
    ): View {
        Log.d("Saitama", "createView $positionId saitamaAdId $saitamaAdId")
        // Map plus puts the extras after the three base entries, and an extra key with the same
        // name replaces the base value; a null saitamaAdId shows as "null".
        return FrameLayout(context).apply {
            addView(
                createLabel(
                    context,
                    mapOf(
                        "Product" to productName,
                        "Position" to positionId.value,
                        "SaitamaAdId" to saitamaAdId.toString(),
                    ) + extrInfo(),
                ),
            )
        }
    }

    override fun destroyView(view: View) {
        Log.d("Saitama", "destroyingView $positionId")
    }

    /**
     * Extra information to be shown in the placeholder label
     */
    open fun extrInfo(): Map<String, String> = emptyMap()
}
