/*
 * Builds the wireframe list for an ImageView. It starts from the wireframes the base mapper
 * returns, then works out the drawable's rect inside the view for its scale type. When
 * cropToPadding is set, it also measures how far that rect passes the padding bounds. It then asks
 * mappingContext.b for one more wireframe for the image. Positions and crop sizes go through e
 * with the screen density, while width and height are passed in pixels.
 */
package com.datadog.android.norlavo.recorder.mapper

import F6.e
import android.graphics.Rect
import android.widget.ImageView

@Suppress("UnsafeThirdPartyFunctionCall")
internal open class ImageViewMapper(
    drawableToColorMapper: il.a_2
) : BaseAsyncBackgroundWireframeMapper<ImageView>(
    il.f_2,
    il.d_2,
    il.e_2,
    drawableToColorMapper
) {

    @JvmField
    val imageViewUtils = cl.e_2

    /**
     * Returns the base wireframes plus at most one image wireframe; with no drawable, or when
     * mappingContext.b.a returns null, only the base list comes back.
     */
    override fun a(
        view: ImageView,
        mappingContext: gl.a_2,
        asyncJobStatusCallback: il.c_2,
        internalLogger: oj.a_2
    ): List<fl.a_2.t_2> {
        // A mutable copy is needed because the image wireframe is appended to it later.
        val wireframes = mutableListOf<fl.a_2.t_2>().also {
            it.addAll(
                super.a(
                    view,
                    mappingContext,
                    asyncJobStatusCallback,
                    internalLogger
                )
            )
        }

        // current picks the drawable now shown by a container drawable; a null drawable skips the
        // image wireframe entirely.
        view.drawable?.current?.let { drawable ->

            val paddingRect = imageViewUtils.b(view)
            // Intrinsic sizes are -1 for drawables with no fixed size, and a size of 0 makes the
            // float ratios below Infinity or NaN.
            val drawableRect = Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

            // The branches cover every ScaleType plus null, so the when needs no else.
            val adjustedImageRect = when (view.scaleType) {
                // layout in the upper left
                ImageView.ScaleType.FIT_START -> {
                    // Keeps the size from imageViewUtils.c but places it at the padding rect's
                    // top-left corner.
                    val scaledRect = imageViewUtils.c(paddingRect, drawableRect)
                    paddingRect.run {
                        Rect(
                            left,
                            top,
                            left + scaledRect.width(),
                            top + scaledRect.height()
                        )
                    }
                }
                // rescales the image uniformly
                ImageView.ScaleType.FIT_CENTER -> {
                    val scaledRect = imageViewUtils.c(paddingRect, drawableRect)
                    imageViewUtils.a(paddingRect, scaledRect)
                }
                ImageView.ScaleType.FIT_END -> {
                    val scaledRect = imageViewUtils.c(paddingRect, drawableRect)
                    paddingRect.run {
                        // Anchored at the padding rect's bottom-right: right 300, bottom 200 and a
                        // 100x50 scaled size give left 200, top 150.
                        Rect().apply {
                            right = this@run.right
                            bottom = this@run.bottom
                            left = right - scaledRect.width()
                            top = bottom - scaledRect.height()
                        }
                    }
                }
                // The drawable is passed at its intrinsic size, with no scaling.
                ImageView.ScaleType.CENTER -> imageViewUtils.a(paddingRect, drawableRect)
                ImageView.ScaleType.CENTER_CROP -> {
                    // The larger ratio makes the scaled size cover both dimensions: a 200x100
                    // padding rect and a 50x50 drawable give max(4, 2) = 4, so a 200x200 rect is
                    // passed on.
                    val ratio = maxOf(
                        paddingRect.width()
                            .toFloat() / drawableRect.width(),
                        paddingRect.height()
                            .toFloat() / drawableRect.height()
                    )
                    imageViewUtils.a(
                        paddingRect,
                        Rect(
                            0,
                            0,
                            (drawableRect.width() * ratio).toInt(),
                            (drawableRect.height() * ratio).toInt()
                        )
                    )
                }

                ImageView.ScaleType.CENTER_INSIDE -> {
                    // The drawable stays unscaled only when it is strictly smaller in both
                    // dimensions; an equal size goes to the ratio branch, where the ratio caps at
                    // 1.
                    if (paddingRect.width() > drawableRect.width() &&
                        paddingRect.height() > drawableRect.height()
                    ) {
                        imageViewUtils.a(paddingRect, drawableRect)
                    } else {
                        // Never scales up: a 100x100 padding rect and a 200x50 drawable give
                        // min(1, min(0.5, 2)) = 0.5, so the size becomes 100x25.
                        val ratio = minOf(
                            1f,
                            minOf(
                                paddingRect.width()
                                    .toFloat() / drawableRect.width(),
                                paddingRect.height()
                                    .toFloat() / drawableRect.height()
                            )
                        )
                        // Unlike the CENTER_CROP rect, this one is offset by the padding rect's
                        // left and top before it goes to imageViewUtils.a.
                        imageViewUtils.a(
                            paddingRect,
                            Rect(
                                paddingRect.left,
                                paddingRect.top,
                                paddingRect.left + (drawableRect.width() * ratio).toInt(),
                                paddingRect.top + (drawableRect.height() * ratio).toInt()
                            )
                        )
                    }
                }
                null, ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY -> {
                    // A new Rect with the padding bounds, so later code never shares paddingRect
                    // itself.
                    Rect(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom)
                }
            }

            val density = view.resources.displayMetrics.density
            // how far the image reaches past the padding bounds on each side
            val croppedRect = if (view.cropToPadding) {
                // A side that stays within the padding gives 0; an image left of -20 against a
                // padding left of 10 gives cropLeft 30.
                val left = paddingRect.left

                val cropLeft =
                    if (adjustedImageRect.left < left) left - adjustedImageRect.left else 0

                val top = paddingRect.top

                val cropTop =
                    if (adjustedImageRect.top < top) top - adjustedImageRect.top else 0

                val right = paddingRect.right
                // cropStart holds the overflow on the right and cropEnd the overflow at the
                // bottom.
                val cropStart =
                    if (adjustedImageRect.right > right) {
                        adjustedImageRect.right - right
                    } else {
                        0
                    }

                val bottom = paddingRect.bottom
                val cropEnd =
                    if (adjustedImageRect.bottom > bottom) {
                        adjustedImageRect.bottom - bottom
                    } else {
                        0
                    }

                // The arguments go in the order top, bottom, left, right.
                fl.a_2.u_2(
                    cropTop.e(density).toLong(),
                    cropEnd.e(density).toLong(),
                    cropLeft.e(density).toLong(),
                    cropStart.e(density).toLong()
                )
            } else {
                // Without cropToPadding no crop values are sent.
                null
            }

            val imageX = adjustedImageRect.left.e(density).toLong()
            val imageY = adjustedImageRect.top.e(density).toLong()
            val width = adjustedImageRect.width()
            val height = adjustedImageRect.height()
            // Read before the image is added, so the image's depth index equals the number of base
            // wireframes.
            val wireframeId = wireframes.size

            // shouldRecordImagePredicate is always true and imageType is always "drawable" here.
            mappingContext.b.a(
                view = view,
                resources = mappingContext.d,
                depthIndex = wireframeId,
                x = imageX,
                y = imageY,
                width = width,
                height = height,
                shouldRecordImagePredicate = true,
                drawable = drawable,
                asyncJobStatusCallback = asyncJobStatusCallback,
                cropPadding = croppedRect,
                imageType = "drawable"
            )?.let {
                wireframes.add(it)
            }
        }

        return wireframes
    }
}
