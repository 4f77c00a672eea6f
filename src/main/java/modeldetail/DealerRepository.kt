package modeldetail

import modeldata.AdsState
import modeldata.AiState
import modeldata.ContentState
import modeldata.UserDetailTarget
import news.News

/**
 * What the model detail shows: its ads, related news, content, the assistant's summary and the
 * buy card, whether the versions ask to sign in or the model can be bought online, and how far
 * the first load got.
 */
data class DealerRepository(
    val adsState: AdsState,
    val relatedNewsState: List<News>,
    val relatedNewsModelName: String?,
    val contentState: ContentState,
    val aiState: AiState,
    val buyCarCardContent: UserDetailTarget,
    val displayLoginForVersionsDialog: Boolean,
    val isComprar: Boolean,
    val initialState: MapLocationTarget,
)

/**
 * How far the model detail's first load got.
 */
enum class MapLocationTarget {
    Idle,
    Success,
    Error,
}
