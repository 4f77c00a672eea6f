// Stand-in for the app's own backend: a small HTTP server on loopback that answers the app's API
// calls from the data in stubs/data and the request. Each part's endpoints are in a file of its own.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubServer private constructor(val data: File) : AutoCloseable {

    class Request(val method: String, val path: String, val query: Map<String, String>, val body: String, val headers: Map<String, String>) {
        val json: JsonElement get() = JsonParser.parseString(body)
    }

    class Response(val status: Int, val bytes: ByteArray, val type: String = "application/json") {
        constructor(status: Int, body: String, type: String = "application/json") : this(status, body.toByteArray(), type)

        val body: String get() = String(bytes)
    }

    private class Route(val method: String, val path: Regex, val handler: (Request, MatchResult) -> Response)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = mutableListOf<Route>()

    /** Every request received, in order, for tests to read what the app sent. */
    val requests: MutableList<Request> = java.util.concurrent.CopyOnWriteArrayList()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun route(method: String, path: String, handler: (Request, MatchResult) -> Response) {
        routes += Route(method, Regex(path), handler)
    }

    /** The data set, loaded at start and changed by the requests. */
    val db: Db by lazy { Db(this) }

    /** The JSON of stubs/data/NAME.json. */
    fun load(name: String): JsonElement = JsonParser.parseString(File(data, "$name.json").readText())

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        // A parameter given more than once (a list) has its values joined by commas.
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val (k, v) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }.groupBy({ it.first }, { it.second }).mapValues { it.value.joinToString(",") }
        val request = Request(
            exchange.requestMethod, uri.path, query,
            exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            exchange.requestHeaders.mapValues { it.value.joinToString(",") },
        )
        requests += request
        val response = try {
            routes.firstNotNullOfOrNull { route ->
                if (route.method != request.method) null
                else route.path.matchEntire(request.path)?.let { route.handler(request, it) }
            } ?: Response(404, """{"error":"no route for ${request.method} ${request.path}"}""")
        } catch (e: Exception) {
            Response(500, db.gson.toJson(mapOf("code" to "SERVER_ERROR", "description" to e.toString())))
        }
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.type)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    companion object {
        fun start(data: File = File("stubs/data")): StubServer = StubServer(data).apply {
            db.now // the data set is read now, so a fault in it shows at start
            searchRoutes(); adDetailRoutes(); favoritesRoutes(); alertsRoutes(); contactRoutes(); messagingRoutes(); accountRoutes()
            sellRoutes(); offerRoutes(); reservationRoutes(); dealersRoutes(); stationsRoutes(); newsRoutes(); feedbackRoutes()
            startRoutes() // last: its web pages answer the addresses no part answers
            server.createContext("/") { handle(it) }
            server.start()
        }
    }
}
