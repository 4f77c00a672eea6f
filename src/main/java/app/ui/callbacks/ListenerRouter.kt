/*
 * Routes a value by kind: kinds 0 and 1 write text into a MutableState and then pass it to the
 * source callback, while any other kind looks up a clicked ad among the recommendations and
 * reports it to the adapter's click handler. The state is written before forwarding, so the
 * callback runs after the stored text is already updated.
 */
package app.ui.callbacks

import adlist.ui.AdsListState
import adlist.ui.AdsRecyclerAdapter
import app.filter.state.Ad2
import androidx.compose.runtime.MutableState
import recommendation.Recommendation

class ListenerRouter(
    val kind: Int,
    val source: Any,
    val state: Any
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val text = p0 as String
                (state as MutableState<String>).value = text
                (source as Function1<Any?, Any?>)(text)
            }
            1 -> {
                val text = p0 as String
                val textState = state as MutableState<String>
                textState.value = text
                (source as Function1<Any?, Any?>)(textState.value)
            }
            else -> {
                val ad = p0 as Ad2
                // Ads are matched by equality; an ad not among the recommendations is ignored.
                val recommendedAd = (source as List<Recommendation>).firstOrNull { it.ad == ad }
                if (recommendedAd != null) {
                    val uiModel = state as AdsRecyclerAdapter
                    // The flag is true only while the recommendations are the list's footer.
                    uiModel.onAdClick?.invoke(recommendedAd, uiModel.footerState is AdsListState.FooterRecommendations)
                }
            }
        }
        return Unit
    }
}
