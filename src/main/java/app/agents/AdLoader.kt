package app.agents

import app.filter.state.Deferred
import app.news.VideoItem
import news.Meta
import news.NewsApi

/**
 * Reads the home's news blocks from the news backend as cards: the newest articles whose tags
 * match the query ("" for all), count of them.
 */
class AdLoader(private val newsApi: NewsApi) {

    suspend fun fetch(query: String, count: Int): Deferred<List<VideoItem>, Throwable> =
        try {
            Deferred.Success(
                newsApi.getNews(query, 0, count).mapIndexed { position, news ->
                    VideoItem(
                        id = news.id.toIntOrNull() ?: position,
                        title = news.title,
                        link = news.url,
                        imgMedium = news.image,
                        description = null,
                        position = position,
                        name = news.tag,
                        category = news.tag,
                        videoStats = news.videoId?.let { Meta.Stats(it, "", "", "", "", "") },
                        isSmall = position > 0,
                    )
                }
            )
        } catch (e: Exception) {
            Deferred.Failure(e)
        }

    /**
     * A page of one news section ("consejos", "actualidad" …).
     */
    suspend fun load(type: String, page: Int): Deferred<List<VideoItem>, Throwable> = fetch(type, page)
}
