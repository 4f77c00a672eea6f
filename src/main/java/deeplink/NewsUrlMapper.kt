/*
 * Resolves news links in two steps. deepLinkIntent turns web URLs under known news roots into
 * canonical android-app links, and invoke compares that result with fixed list, detail and search
 * links to pick a News destination. Links already containing android-app skip the first step, and
 * anything unrecognised yields null.
 */
package deeplink

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import urls.pathSegment

/**
 * Maps news-related web URLs to the canonical `android-app://.../app/...` deep links,
 * and those in turn to [OnPhotoCallback.News] entries.
 */
object NewsUrlMapper : OnKmCallback {

  /**
   * List links must match exactly, so one with a trailing slash or a query falls through to null,
   * while detail and search links match by prefix.
   */
  override fun invoke(urlString: String): OnPhotoCallback.News? =
    deepLinkIntent(urlString).let { realUrl ->
      when {
        NEWS_LIST_URL.equals(realUrl) -> OnPhotoCallback.News.Home
        PRUEBAS_LIST_URL.equals(realUrl) -> OnPhotoCallback.News.Pruebas
        NOVEDADES_LIST_URL.equals(realUrl) -> OnPhotoCallback.News.Novedades
        ACTUALIDAD_LIST_URL.equals(realUrl) -> OnPhotoCallback.News.Actualidad
        TENDENCIAS_LIST_URL.equals(realUrl) -> OnPhotoCallback.News.Tendencias
        // A detail or search link without a readable Id falls back to the news home rather than to
        // null.
        realUrl?.startsWith(NEWS_DETAIL_URL_PREFIX) == true -> {
          val id = realUrl.extractIdParam()
          if (id != null) OnPhotoCallback.News.Detail(id) else OnPhotoCallback.News.Home
        }
        realUrl?.startsWith(NEWS_SEARCH_URL_PREFIX) == true -> {
          val tag = realUrl.extractIdParam()
          if (tag != null) OnPhotoCallback.News.Search(tag) else OnPhotoCallback.News.Home
        }
        REPORTAJES_LIST_URL.equals(realUrl) -> OnPhotoCallback.News.Reportajes
        else -> null
      }
    }

  /**
   * These are the first path segments that qualify a web URL as news; the two prefixes match
   * article slugs such as "prueba-..." through startsWith.
   */
  private val REPORTAJES = "reportajes"
  private val TENDENCIAS = "tendencias"
  private val CONSEJOS = "consejos"
  private val COMPARATIVAS = "comparativas"
  private val PRUEBAS_VIDEO = "videos"
  private val NOTICIASNEWSPAGE = "noticias"
  private val NOVEDADES_ARTICLE_PREFIX = "nuevo-"
  private val PRUEBAS_ARTICLE_PREFIX = "prueba-"
  private val ACTUALIDAD_TAG = "t"

  /**
   * These full paths are compared with parsed.pathSegment() to choose a list link.
   */
  private val REPORTAJES_URL = "/noticias/reportajes/"
  private val TENDENCIAS_URL = "/noticias/t/tendencias/"
  private val NOVEDADES_URL = "/noticias/novedades/"
  private val PRUEBAS_URL = "/noticias/pruebas/"
  private val PRUEBAS_VIDEO_URL = "/noticias/videos/"
  private val NOTICIASNEWSPAGE_URL = "/noticias/"
  private val ACTUALIDAD_URL = "/noticias/t/actualidad/"

  private const val NEWS_TITLE_FILTER_KEY = "Id"

  private val NEWS_LIST_URL = "android-app://app.example/app/noticias"
  private val NOVEDADES_LIST_URL = "android-app://app.example/app/novedades"
  private val PRUEBAS_LIST_URL = "android-app://app.example/app/pruebas"
  private val ACTUALIDAD_LIST_URL = "android-app://app.example/app/actualidad"
  private val TENDENCIAS_LIST_URL = "android-app://app.example/app/tendencias"
  private val NEWS_DETAIL_URL_PREFIX = "android-app://app.example/app/news/detail"
  private val NEWS_SEARCH_URL_PREFIX = "android-app://app.example/app/news/search"
  private val REPORTAJES_LIST_URL = "android-app://app.example/app/reportajes"

  private fun deepLinkIntent(url: String): String? = when {

    // Any string containing android-app anywhere is passed through unchanged.
    url.contains("android-app") -> url

    else -> {
      // URLs that cannot be parsed, or whose first segment matches no news root, give null.
      url.toHttpUrlOrNull()?.let { parsed ->
        parsed.pathSegments.firstOrNull()?.takeIf { first ->
          listOf(
            NOTICIASNEWSPAGE, PRUEBAS_ARTICLE_PREFIX, NOVEDADES_ARTICLE_PREFIX, PRUEBAS_VIDEO,
            COMPARATIVAS, CONSEJOS, TENDENCIAS, REPORTAJES
          ).any { first.startsWith(it) }
        }?.let {
          if (PRUEBAS_URL == parsed.pathSegment() || PRUEBAS_VIDEO_URL == parsed.pathSegment()) {
            PRUEBAS_LIST_URL
          } else if (NOVEDADES_URL == parsed.pathSegment()) {
            NOVEDADES_LIST_URL
          } else if (ACTUALIDAD_URL == parsed.pathSegment()) {
            ACTUALIDAD_LIST_URL
          } else if (NOTICIASNEWSPAGE_URL == parsed.pathSegment()) {
            NEWS_LIST_URL
          } else if (REPORTAJES_URL == parsed.pathSegment()) {
            REPORTAJES_LIST_URL
          } else if (TENDENCIAS_URL == parsed.pathSegment()) {
            TENDENCIAS_LIST_URL
          } else if (url.contains("/$ACTUALIDAD_TAG/") && !url.contains(ACTUALIDAD_URL)) {
            NEWS_SEARCH_URL_PREFIX + "?" + NEWS_TITLE_FILTER_KEY + "=" + url
              .substringAfter("/$ACTUALIDAD_TAG/")
          } else {
            // Every remaining news URL becomes a detail link that carries the whole original URL
            // as its Id.
            NEWS_DETAIL_URL_PREFIX + "?" + NEWS_TITLE_FILTER_KEY + "=" + url
          }
        }
      }
    }
  }

  /** Reads the `Id` query parameter of a canonical deep link. */
  private fun String.extractIdParam(): String? {
    // The scheme swap lets OkHttp parse the link, because toHttpUrlOrNull accepts only http and
    // https.
    val intent = replace("android-app://", "https://")
    return intent.toHttpUrlOrNull()?.queryParameter("Id")
  }

}
