/*
 * Image view that center-crops its picture and clips it to fully rounded corners, which makes a
 * circle when the view is square.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize

class AvatarImage : ShapeableImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP

        val cornerBuilder = shapeAppearanceModel.toBuilder()

        // RelativeCornerSize scales with the shape's height, so 0.5 gives a radius of half the
        // height, e.g. 24 on a 48-high view; on wider views the ends become semicircles.
        val cornerRadius = 0.5f
        cornerBuilder.setTopLeftCornerSize(RelativeCornerSize(cornerRadius))
        cornerBuilder.setTopRightCornerSize(RelativeCornerSize(cornerRadius))
        cornerBuilder.setBottomRightCornerSize(RelativeCornerSize(cornerRadius))
        cornerBuilder.setBottomLeftCornerSize(RelativeCornerSize(cornerRadius))

        shapeAppearanceModel = cornerBuilder.build()
    }

}
