package deeplink

import java.net.URI
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** What a link matcher found in a URL. */
sealed class OnPhotoCallback {
    data class Section(val url: String) : OnPhotoCallback()
    object Listing : OnPhotoCallback()
    data class GasStations(val url: String) : OnPhotoCallback()
    object Login : OnPhotoCallback()
    object Messages : OnPhotoCallback()
    data class ModelDetail(val makeId: String, val modelId: String, val yearTag: Int?) : OnPhotoCallback()

    sealed class News : OnPhotoCallback() {
        object Home : News()
        object Pruebas : News()
        object Novedades : News()
        object Actualidad : News()
        object Tendencias : News()
        object Reportajes : News()
        data class Detail(val id: String) : News()
        data class Search(val tag: String) : News()
    }
}

/** Matches a URL, or gives null. */
interface OnKmCallback : (String) -> OnPhotoCallback?

/** A matcher of http(s) URLs; any other text matches nothing. */
abstract class ContactDelegate : OnKmCallback {
    abstract fun match(url: HttpUrl): OnPhotoCallback?

    override fun invoke(urlString: String): OnPhotoCallback? = urlString.toHttpUrlOrNull()?.let(::match)
}

/** A matcher of URIs of any scheme; text that is no URI matches nothing. */
abstract class UriMatcher : OnKmCallback {
    abstract fun match(uri: URI): OnPhotoCallback?

    override fun invoke(urlString: String): OnPhotoCallback? =
        runCatching { URI(urlString) }.getOrNull()?.takeIf { it.path != null }?.let(::match)
}

/** Reads app links (`android-app://host/app/<kind>?…`) as URLs. */
internal object ArticleState {
    fun parse(url: String): HttpUrl? = url.replace("android-app://", "https://").toHttpUrlOrNull()

    fun kindOf(url: HttpUrl): String? = url.pathSegments.lastOrNull()
}
