/*
 * A RecyclerView that lays its items out in a grid whose column count is the measured width
 * divided by a columnWidth attribute; the grid layout manager is created once in init and
 * installed during measurement.
 */
package com.fenlelia.motor.calvovia.pickers.images

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.motor.calvovia.R as UiKitResources
import kotlin.math.max

internal class AutofitRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var columnWidth = -1
    private lateinit var manager: GridLayoutManager

    init {
        val attributeArray = getContext().obtainStyledAttributes(
            attrs, UiKitResources.styleable.AutofitRecyclerView, 0, 0
        )
        columnWidth = attributeArray.getDimensionPixelSize(
            UiKitResources.styleable.AutofitRecyclerView_columnWidth, -1
        )

        attributeArray.recycle()
        manager = GridLayoutManager(getContext(), 1)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        if (columnWidth > 0) {
            // For example, 1080 px wide with columnWidth 300 gives 3 spans, and a width under 300
            // gives 0, which is raised to 1. Without a positive columnWidth the grid manager is
            // never installed.
            val spanCount = max(1, measuredWidth / columnWidth)
            manager.spanCount = spanCount
            layoutManager = manager
        }
    }
}
