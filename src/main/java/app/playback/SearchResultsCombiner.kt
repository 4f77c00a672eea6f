/*
 * Plays two roles, depending on which interface method is called. apply joins a search, its
 * pagination, a config and a list of ad items into one AdListResult. b limits which tracks of a
 * group count as fitting the viewport given in params. Both methods read primary and secondary
 * with different casts, so the caller must supply the matching types.
 */
package app.playback

import android.graphics.Point
import configs.AdItem
import configs.SearchConfig
import listings.AdListResult
import listings.Pagination
import mappers.SearchMapper
import p2.G_2
import searches.Search

class SearchResultsCombiner(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : n_2.h_2.a_2, jr.b_2<Any, Any, Any> {

    /**
     * configValue and adsValue come from two sources. Ads are passed through unchanged and are
     * also unwrapped to their ad field for mapping, and the trailing list is always empty.
     */
    override fun apply(configValue: Any, adsValue: Any): Any {
        val config = configValue as SearchConfig
        val ads = adsValue as List<*>
        val pagination = secondary as Pagination
        val search = primary as Search
        val adList = ads.map { (it as AdItem).ad }
        val model = SearchMapper.map(search, adList, pagination.page, config)
        return AdListResult(pagination.page, pagination.size, ads, model, search, emptyList<Any>())
    }

    override fun b(rendererIndex: Int, group: m2.B_2, support: IntArray): Tn.D_2 {
        val adaptiveSupport = (secondary as IntArray)[rendererIndex]
        val params = primary as n_2.d_2
        val viewportWidth = params.e
        // Smallest pixel count among the tracks that still cover at least 98% of the viewport.
        var maxPixels = Int.MAX_VALUE
        // A limit is computed only when both viewport sides are bounded; otherwise maxPixels stays
        // Int.MAX_VALUE and every track counts as fitting.
        if (viewportWidth != Int.MAX_VALUE) {
            val viewportHeight = params.f
            if (viewportHeight != Int.MAX_VALUE) {
                for (trackIndex in 0 until group.a) {
                    val format = group.d[trackIndex]
                    val width = format.t
                    if (width > 0) {
                        val height = format.u
                        if (height > 0) {
                            val fitWidth: Int
                            val fitHeight: Int
                            // When params.g is set and the track and viewport orientations differ,
                            // the viewport sides are swapped. For example, a 1080x1920 viewport
                            // with a 1920x1080 track gives fitWidth 1920 and fitHeight 1080.
                            if (params.g && (width > height) != (viewportWidth > viewportHeight)) {
                                fitHeight = viewportWidth
                                fitWidth = viewportHeight
                            } else {
                                fitWidth = viewportWidth
                                fitHeight = viewportHeight
                            }
                            val scaledByHeight = width * fitHeight
                            val scaledByWidth = height * fitWidth
                            // The two cross products decide which viewport side the track fills.
                            // If width*fitHeight is at least height*fitWidth, the width is pinned
                            // to fitWidth and G_2.e gives the other side.
                            val point = if (scaledByHeight >= scaledByWidth) {
                                Point(fitWidth, G_2.e(scaledByWidth, width))
                            } else {
                                Point(G_2.e(scaledByHeight, height), fitHeight)
                            }
                            val formatWidth = format.t
                            val pixels = formatWidth * height
                            // A track qualifies when it reaches 98% of both fitted sides,
                            // truncated. For a fitted width of 1920 it needs a width of at least
                            // 1881, and the smallest such pixel count wins.
                            if (formatWidth >= (point.x * 0.98f).toInt() &&
                                height >= (point.y * 0.98f).toInt() &&
                                pixels < maxPixels
                            ) {
                                maxPixels = pixels
                            }
                        }
                    }
                }
            }
        }
        val builder = Tn.p_2.a_2<Any>()
        for (trackIndex in 0 until group.a) {
            val pixelCount = group.d[trackIndex].b()
            // A track whose b() value is -1 fits only when no limit was found. Otherwise it fits
            // when that value is at most maxPixels.
            val withinViewport = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
            builder.c(n_2.i_2(rendererIndex, group, trackIndex, params, support[trackIndex], adaptiveSupport, withinViewport))
        }
        return builder.h()
    }
}
