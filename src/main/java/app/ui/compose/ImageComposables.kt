package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.ContentPainterElement
import request.ImageLoadRequest
import sizing.ImageSizeResolver

/**
 * Builds an image request from [model]'s data and renders it.
 *
 * @param model Holds the request data.
 * @param contentDescription Text used by accessibility services to describe what this image
 *  represents.
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content.
 * @param contentScale Scale used for the image; it also decides how the request size is resolved.
 * @param alignment Alignment used to place the image in its bounds.
 * @param alpha Opacity applied to the image.
 * @param colorFilter Optional [ColorFilter] applied to the image.
 */
@Composable
fun AsyncImageContent(
        model: TitledDetailTarget,
        contentDescription: String?,
        modifier: Modifier,
        transform: (ImagePainter.ImageState) -> ImagePainter.ImageState,
        onState: (ImagePainter.ImageState) -> Unit,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        filterQuality: Int,
        clipToBounds: Boolean,
) {
    val requestData = model.data
    val request: ImageLoadRequest
    if (requestData is ImageLoadRequest && requestData.defined.sizeResolver != null) {
        // A request that defines its own size is used as it is.
        request = requestData
    } else {
        // ContentScale.None draws at the image's own size, so the layout size is not needed; other
        // scales take the request size from the layout.
        val sizeResolver: ImageSizeResolver = if (contentScale == ContentScale.None) {
            ImageDefaults.defaultSizeResolver
        } else {
            // Remembered so the same resolver instance survives recomposition and the keyed
            // requests below are not rebuilt.
            remember { LayoutSizeResolver() }
        }
        request = if (requestData is ImageLoadRequest) {
            remember(requestData, sizeResolver) {
                ImageLoadRequest.builderFrom(requestData).apply {
                    this.sizeResolver = sizeResolver
                    // Resets resolved values so they are worked out again with the new size
                    // resolver.
                    resetResolvedValues()
                }.build()
            }
        } else {
            val context = LocalContext.current
            // Keyed on context, data and resolver; changing any of them builds a new request.
            remember(context, requestData, sizeResolver) {
                ImageLoadRequest.Builder(context).apply {
                    this.data = requestData
                    this.sizeResolver = sizeResolver
                    resetResolvedValues()
                }.build()
            }
        }
    }
    val painter = rememberImagePainter(request, model.extras, transform, onState, contentScale, filterQuality)
    // Read from the final request, so a request that brings its own resolver is chained into the
    // modifier only when that resolver is a LayoutSizeResolver.
    val requestSizeResolver = request.sizeResolver

    ImageContent(
            modifier = if (requestSizeResolver is LayoutSizeResolver) modifier.then(requestSizeResolver) else modifier,
            painterTarget = painter,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            clipToBounds = clipToBounds,
    )
}

/**
 * Draws [painterTarget] in a layout without children.
 *
 * @param painterTarget the painter to draw.
 * @param contentDescription Text used by accessibility services to describe what this image
 *  represents.
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content.
 * @param alignment Alignment used to place the [painterTarget] in its bounds.
 * @param contentScale Scale used for the [painterTarget].
 * @param alpha Opacity applied to the [painterTarget].
 * @param colorFilter Optional [ColorFilter] applied to the [painterTarget].
 */
@Composable
fun ImageContent(
        modifier: Modifier,
        painterTarget: ImagePainter,
        contentDescription: String?,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        clipToBounds: Boolean,
) {
    var semanticsModifier = modifier
    if (contentDescription != null) {
        // Only a non-null description adds semantics; otherwise the modifier passes through
        // unchanged.
        semanticsModifier = modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription
        }
    }
    // Clipping comes before the painter element, so the painter's drawing is cut to the bounds.
    val contentModifier = (if (clipToBounds) semanticsModifier.clipToBounds() else semanticsModifier)
            .then(ContentPainterElement(painterTarget, alignment, contentScale, alpha, colorFilter))
    // No children; ImageMeasurePolicy sizes the node from the constraints it receives.
    Layout(modifier = contentModifier, measurePolicy = ImageMeasurePolicy)
}
