package com.fenlelia.motor.products.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fenlelia.motor.products.R as UiKitResources

/**
 * [RatingView] is a custom view designed to display a rating, represented by a series of filled and unfilled
 * bullet points. It's highly customizable, allowing the user to set different colors, sizes, paddings and the maximum rating.
 */
class RatingView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, 0) {

    private val indicatorPaint: Paint
    private val backgroundPaint: Paint
    private val indicatorSize: Int
    private val indicatorPadding: Int

    /**
     * Sets and retrieves the current rating. The view will be invalidated and redrawn every time this property is modified.
     */
    var rating: Int = 3
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Sets and retrieves the maximum possible rating. The view will be invalidated and redrawn every time this property is modified.
     */
    var maxRating: Int = 3
        set(value) {
            field = value
            invalidate()
        }

    init {
        val attrs = context.obtainStyledAttributes(attributeSet, UiKitResources.styleable.RatingView, 0, 0)

        val indicatorColor = attrs.getColor(UiKitResources.styleable.RatingView_indicatorColor, Color.BLACK)
        indicatorPaint = Paint().apply {
            color = indicatorColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        val backgroundColor = attrs.getColor(UiKitResources.styleable.RatingView_backgroundColor, Color.GRAY)
        backgroundPaint = Paint().apply {
            color = backgroundColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        indicatorSize = attrs.getDimensionPixelSize(UiKitResources.styleable.RatingView_indicatorSize, context.resources.getDimensionPixelSize(UiKitResources.dimen.rating_indicator_size))
        indicatorPadding = attrs.getDimensionPixelOffset(UiKitResources.styleable.RatingView_indicatorPadding, context.resources.getDimensionPixelSize(UiKitResources.dimen.rating_indicator_size))

        // Every attribute is read before this, since the TypedArray must not be used after
        // recycling.
        attrs.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Centers sit one size-plus-padding apart. For example, size 20 and padding 10 place
        // centers at x = 10, 40 and 70, all at y = 10.
        val radius = indicatorSize / 2
        val cySquare = radius
        val padding = indicatorPadding + indicatorSize

        for (i in 0 until maxRating) {
            val cxSquare = radius + i * padding

            // The first rating indicators use the indicator colour, and the rest use the
            // background colour.
            val paint = if (i < rating) indicatorPaint else backgroundPaint
            canvas.drawCircle(cxSquare.toFloat(), cySquare.toFloat(), (indicatorSize.toFloat() / 2), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs are ignored. For example, maxRating 3, size 20 and padding 10 give 3*20 +
        // 2*10 = 80 wide and 20 high.
        val desiredWidth = maxRating * indicatorSize + (maxRating - 1) * indicatorPadding
        val desiredHeight = indicatorSize

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    class Placeholder
}
