package urls

import okhttp3.HttpUrl

/** The path of the URL as written, e.g. "/noticias/pruebas/". */
fun HttpUrl.pathSegment(): String = encodedPath
