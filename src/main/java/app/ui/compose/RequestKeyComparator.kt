/*
 * Decides whether two values count as the same image request and gives them a matching hash.
 * Values that are not both ImageRequest fall back to == and their own hashCode. For requests,
 * equal compares sixteen fields, some by equals and some by reference. hash folds the same sixteen
 * fields, so two requests that equal accepts always get the same hash.
 */
package app.ui.compose

import request.ImageRequest

/**
 * Equality and hashing of image requests over a fixed set of their fields.
 */
object RequestKeyComparator : EquivalenceStrategy {
    override fun equal(a: Any?, b: Any?): Boolean {
        // Same reference, including two nulls, is equal at once.
        if (a === b) return true
        // A mix such as null against a request falls back to ==, which gives false.
        if (a !is ImageRequest || b !is ImageRequest) return a == b
        // The negated chain stops at the first differing field. target, size, scale, precision,
        // diskCachePolicy and lifecycle use !==, so distinct instances count as different even
        // when their contents match.
        return !(
            a.context != b.context ||
                a.data != b.data ||
                a.target !== b.target ||
                a.transformations != b.transformations ||
                a.headers != b.headers ||
                a.allowHardware != b.allowHardware ||
                a.allowRgb565 != b.allowRgb565 ||
                a.premultipliedAlpha != b.premultipliedAlpha ||
                a.crossfade != b.crossfade ||
                a.size !== b.size ||
                a.scale !== b.scale ||
                a.precision !== b.precision ||
                a.memoryCachePolicy != b.memoryCachePolicy ||
                a.diskCachePolicy !== b.diskCachePolicy ||
                a.lifecycle !== b.lifecycle ||
                a.memoryCacheKey != b.memoryCacheKey
            )
    }

    override fun hash(o: Any?): Int {
        // A non-request is hashed by its own hashCode, and null hashes to 0.
        if (o !is ImageRequest) return o.hashCode()
        // Each step multiplies by 31 and adds the next field, so reordering the steps changes
        // every hash value.
        var result = o.context.hashCode()
        result = 31 * result + o.data.hashCode()
        // Positions of fields that are always null add nothing but still shift the hash
        result = 31 * result
        result = 31 * result
        result = 31 * result
        // target is compared by identity in equal, so the same instance always gives the same
        // hashCode here.
        result = 31 * result + o.target.hashCode()
        result = 31 * result
        result = 31 * result + o.transformations.hashCode()
        result = 31 * result + o.headers.hashCode()
        result = 31 * result + o.allowHardware.hashCode()
        result = 31 * result + o.allowRgb565.hashCode()
        result = 31 * result + o.premultipliedAlpha.hashCode()
        result = 31 * result + o.crossfade.hashCode()
        result = 31 * result + o.size.hashCode()
        result = 31 * result + o.scale.hashCode()
        result = 31 * result + o.precision.hashCode()
        result = 31 * result + o.memoryCachePolicy.hashCode()
        result = 31 * result + o.diskCachePolicy.hashCode()
        result = 31 * result + o.lifecycle.hashCode()
        result = 31 * result + o.memoryCacheKey.hashCode()
        return result
    }
}
