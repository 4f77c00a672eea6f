/*
 * Maps one callback argument using three captured values, with the mapping picked by kind. Kind 0
 * swaps a theme into article actions when one is available. Any other kind reads the captured
 * values as an image list and two item functions, and adds one lazy-row item per image.
 */
package app.ui.compose

import ads.listing.ListingRowItems
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.schedule.LazyRowContent
import app.schedule.LazyRowItems
import request.ImageSource
import theme.DetailTheme
import java.util.ArrayList

/**
 * Maps a single callback argument using the captured values, with the mapping chosen by [kind].
 */
internal class StateMapper(
    private val bannerCache: Any?,
    private val mapper: Any?,
    private val fallbackMapper: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val action = p1 as ArticleState.Action
                when (action) {
                    is ArticleState.Action.ThemeChanged -> {
                        // A non-null cached theme replaces the action's theme; null keeps the
                        // original action.
                        val t = bannerCache as DetailTheme?
                        if (t != null) ArticleState.Action.ThemeChanged(t) else action
                    }
                    is ArticleState.Action.ImageLoaded -> {
                        val image = action.image
                        // An ImageSource picks mapper and any other source picks fallbackMapper; a
                        // null result leaves the action unchanged.
                        val t = (if (image.source is ImageSource) {
                            mapper
                        } else {
                            fallbackMapper
                        }) as DetailTheme?
                        if (t != null) ArticleState.Action.ImageLoaded(t, image) else action
                    }
                    else -> action
                }
            }
            else -> {
                // In this branch the same three fields are read as an image list and two item
                // functions.
                val newLazyRow = p1 as LazyListScope
                val imgeAdDetailUrls = bannerCache as ArrayList<*>
                val imageRowItemCount = imgeAdDetailUrls.size
                val itemContent = LazyRowContent(
                    imgeAdDetailUrls,
                    mapper as Function1<*, *>,
                    fallbackMapper as Function1<*, *>,
                )
                // One item is added per list entry, and because no key is given, items are
                // identified by position.
                val items = ListingRowItems(2, imgeAdDetailUrls, LazyRowItems.contentType)
                newLazyRow.items(
                    count = imageRowItemCount,
                    key = null,
                    contentType = items,
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        itemContent,
                    ),
                )
            }
        }
    }
}
