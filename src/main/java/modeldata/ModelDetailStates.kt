package modeldata

import app.cards.MicroCardModel
import app.models.ModelItem

/**
 * The ads of a model on sale: new, used and km 0, how many of each, the lowest price, and the
 * search that lists them all.
 */
data class AdsState(
    val newAds: List<MicroCardModel>,
    val usedAds: List<MicroCardModel>,
    val km0Ads: List<MicroCardModel>,
    val newCount: Int?,
    val usedCount: Int?,
    val km0Count: Int?,
    val minPrice: Int?,
    val hasAds: Boolean,
    val searchUrl: String?,
    val title: String?,
)

/**
 * A summary of the opinions on a model, written by an assistant: its text, pros, cons and verdict.
 */
data class AiState(
    val summary: String?,
    val pros: List<String>?,
    val cons: List<String>?,
    val verdict: String?,
)

/**
 * The editorial content of a model: its ids and names, title, text, pictures, pros, cons and rating.
 */
data class ContentState(
    val makeId: Int,
    val modelId: Int,
    val make: String,
    val model: String,
    val title: String,
    val description: String,
    val images: List<String>,
    val pros: List<String>,
    val cons: List<String>,
    val rating: Float?,
)

/**
 * The buy card of a model: its names and picture, the year shown, its versions, the models it
 * competes with and its prices.
 */
data class UserDetailTarget(
    val make: String,
    val model: String,
    val imageUrl: String,
    val year: Int?,
    val versions: List<String>,
    val competitors: List<ModelItem>,
    val prices: VersionsState,
)

/**
 * The prices of a model's versions, as shown: the lowest, the highest and how many versions.
 */
data class VersionsState(
    val priceFrom: String,
    val priceTo: String,
    val versionsCount: String,
)

/**
 * How a model's detail contacts dealers: whether the versions ask the user to sign in, and
 * whether the model can be bought online.
 */
data class ContactConfiguration(
    val displayLoginForVersionsDialog: Boolean,
    val isComprar: Boolean,
)
