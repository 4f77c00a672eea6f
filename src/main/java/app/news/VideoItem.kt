package app.news

import news.Meta

/**
 * A card of the home news blocks (news, advices, videos): the article's title, link and picture,
 * its position in the block, its tag (name) and category; videoStats is set for videos only.
 */
data class VideoItem(
    val id: Int,
    val title: String,
    val link: String,
    val imgMedium: String?,
    val description: String?,
    val position: Int,
    val name: String,
    val category: String,
    val videoStats: Meta.Stats?,
    val isSmall: Boolean,
)
