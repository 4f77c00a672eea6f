// Stands in for the app's backend (part news): the news and videos, the model pages (content, expert summary, versions and rivals, ads on sale, related news) and the flash offers.
package stubs.server

import com.google.gson.JsonObject

/**
 * Registers the news, model-page and flash-offer routes over the "news" and "models" arrays,
 * loaded when the routes are registered, and over db's listed ads and dictionaries. words()
 * lower-cases title, tag and text without accents, turns every run of other characters into a
 * space and pads both ends. As a result, a query matches only where a word starts, and a make or
 * model name matches only as whole words. Model routes read the ids through ids(), and they answer
 * 404 MODEL_NOT_FOUND unless bconf names that model. Routes needing the model's content then
 * answer 404 NO_CONTENT when "models" lacks it.
 */
fun StubServer.newsRoutes() {
    val news = load("news").asJsonArray.map { it.asJsonObject }
    val models = load("models").asJsonArray.map { it.asJsonObject }

    fun newsItem(n: JsonObject) = mapOfNotNull(
        "id" to n.str("id"), "title" to n.str("title"), "url" to db.url("pages/news/${n.str("id")}"),
        "image" to db.image("news/${n.str("id")}.png"), "tag" to n.str("tag"),
        "date" to db.day(db.now.minusDays((n.int("daysAgo") ?: 0).toLong())), "videoId" to n.str("videoId"),
    )
    fun newest(items: List<JsonObject>) = items.sortedBy { it.int("daysAgo") ?: 0 }
    fun words(n: JsonObject) = " ${n.str("title").orEmpty()} ${n.str("tag").orEmpty()} ${n.str("text").orEmpty()} ".plain().replace(Regex("[^a-z0-9]+"), " ")
    fun model(makeId: Int, modelId: Int) = models.firstOrNull { it.int("makeId") == makeId && it.int("modelId") == modelId }
    fun ids(match: MatchResult): Pair<Int, Int>? {
        val make = match.groupValues[1].toIntOrNull() ?: return null
        val model = match.groupValues[2].toIntOrNull() ?: return null
        return (make to model).takeIf { db.modelName(make, model).isNotEmpty() }
    }
    fun listed(makeId: Int, modelId: Int) = db.listed.filter { it.makeId == makeId && it.modelId == modelId }
    fun prices(m: JsonObject) = m.array("versions").map { it.asJsonObject.int("price") ?: 0 }
    fun modelItem(makeId: Int, modelId: Int) = mapOf(
        "makeId" to makeId.toString(), "modelId" to modelId.toString(), "make" to db.makeName(makeId), "model" to db.modelName(makeId, modelId),
        "imageUrl" to db.image("models/$makeId-$modelId.png"),
        "priceFrom" to (model(makeId, modelId)?.let { prices(it).minOrNull() } ?: listed(makeId, modelId).minOfOrNull { it.price }),
    )

    // The news whose title, tag or text holds the query, newest first, a page at a time.
    route("GET", "/news") { request, _ ->
        val query = request.query["query"].orEmpty().plain().trim()
        val offset = request.query["offset"]?.toIntOrNull() ?: 0
        val limit = request.query["limit"]?.toIntOrNull() ?: 20
        ok(newest(news.filter { query.isEmpty() || words(it).contains(" $query") }).drop(offset).take(limit).map { newsItem(it) })
    }

    route("GET", "/pages/news/([^/]+)") { _, match ->
        val n = news.firstOrNull { it.str("id") == match.groupValues[1] } ?: return@route page("Noticia no encontrada", "")
        page(n.str("title").orEmpty(), n.str("text").orEmpty())
    }

    route("GET", "/model-detail/carousel") { _, _ -> ok(models.map { modelItem(it.int("makeId")!!, it.int("modelId")!!) }) }

    route("GET", "/model-detail/semantic/([^/]+)/([^/]+)") { _, match ->
        val slug = { name: String -> name.plain().replace(Regex("[^a-z0-9]+"), "-").trim('-') }
        val make = db.bconf["brands"].asJsonObject.entrySet().firstOrNull { slug(it.value.asString) == slug(match.groupValues[1]) }?.key
            ?: return@route error(404, "MAKE_NOT_FOUND")
        val model = db.models(make.toInt()).entries.firstOrNull { slug(it.value) == slug(match.groupValues[2]) }?.key
            ?: return@route error(404, "MODEL_NOT_FOUND")
        ok(mapOf("makeId" to make, "modelId" to model))
    }

    route("GET", "/model-detail/([^/]+)/contact-configuration") { _, match ->
        val make = match.groupValues[1].toIntOrNull()?.takeIf { db.makeName(it).isNotEmpty() } ?: return@route error(404, "MAKE_NOT_FOUND")
        val sold = db.listed.any { it.makeId == make && it.dealerId != null && it.offerTypeId != 0 }
        ok(mapOf("displayLoginForVersionsDialog" to sold, "isComprar" to sold))
    }

    // The ads of the model on sale (of the year, when given): new, used and km 0.
    route("GET", "/model-detail/([^/]+)/([^/]+)/ads") { request, match ->
        val (make, model) = ids(match) ?: return@route error(404, "MODEL_NOT_FOUND")
        val year = request.query["year"]?.toIntOrNull()
        val ads = db.sorted(listed(make, model).filter { year == null || it.year == year }, null)
        fun card(ad: Ad) = mapOf(
            "id" to ad.id, "title" to db.title(ad), "price" to db.euros(ad.price),
            "subtitle" to listOf(ad.year.toString(), db.kms(ad.km), db.province(ad.provinceId)).joinToString(" · "), "images" to db.images(ad),
        )
        val new = ads.filter { it.offerTypeId == 1 }
        val used = ads.filter { it.offerTypeId == 0 }
        val km0 = ads.filter { it.offerTypeId == 2 }
        ok(mapOf(
            "newAds" to new.map(::card), "usedAds" to used.map(::card), "km0Ads" to km0.map(::card),
            "newCount" to new.size, "usedCount" to used.size, "km0Count" to km0.size, "minPrice" to ads.minOfOrNull { it.price },
            "hasAds" to ads.isNotEmpty(),
            "searchUrl" to db.url("Listado_anuncios.aspx?MakeId=$make&ModelId=$model" + (year?.let { "&MinYear=$it&MaxYear=$it" } ?: "")),
            "title" to "${db.makeName(make)} ${db.modelName(make, model)} en venta",
        ))
    }

    route("GET", "/model-detail/([^/]+)/([^/]+)/ai") { _, match ->
        val (make, model) = ids(match) ?: return@route error(404, "MODEL_NOT_FOUND")
        val m = model(make, model) ?: return@route error(404, "NO_CONTENT")
        val ai = m.get("ai").obj() ?: return@route error(404, "NO_CONTENT")
        ok(mapOf("summary" to ai.str("summary"), "pros" to m.strings("pros"), "cons" to m.strings("cons"), "verdict" to ai.str("verdict")))
    }

    route("GET", "/model-detail/([^/]+)/([^/]+)/content") { _, match ->
        val (make, model) = ids(match) ?: return@route error(404, "MODEL_NOT_FOUND")
        val m = model(make, model) ?: return@route error(404, "NO_CONTENT")
        ok(mapOf(
            "makeId" to make, "modelId" to model, "make" to db.makeName(make), "model" to db.modelName(make, model),
            "title" to m.str("title"), "description" to m.str("description"),
            "images" to (1..3).map { db.image("models/$make-$model/$it.png") },
            "pros" to m.strings("pros"), "cons" to m.strings("cons"), "rating" to m.get("rating")?.asDouble,
        ))
    }

    // The news that name the model (or its make).
    route("GET", "/model-detail/([^/]+)/([^/]+)/news") { _, match ->
        val (make, model) = ids(match) ?: return@route error(404, "MODEL_NOT_FOUND")
        val names = listOf(db.modelName(make, model), db.makeName(make)).map { " " + it.plain().replace(Regex("[^a-z0-9]+"), " ").trim() + " " }
        ok(newest(news.filter { n -> names.any { words(n).contains(it) } }).map { newsItem(it) })
    }

    route("GET", "/model-detail/([^/]+)/([^/]+)/versions") { _, match ->
        val (make, model) = ids(match) ?: return@route error(404, "MODEL_NOT_FOUND")
        val m = model(make, model) ?: return@route error(404, "NO_CONTENT")
        val prices = prices(m)
        ok(mapOf(
            "make" to db.makeName(make), "model" to db.modelName(make, model), "imageUrl" to db.image("models/$make-$model.png"),
            "year" to db.today.year, "versions" to m.array("versions").map { it.asJsonObject.str("name") },
            "competitors" to m.array("competitors").map { it.asJsonArray }.map { modelItem(it[0].asInt, it[1].asInt) },
            "prices" to mapOf("priceFrom" to db.euros(prices.minOrNull() ?: 0), "priceTo" to db.euros(prices.maxOrNull() ?: 0), "versionsCount" to prices.size.toString()),
        ))
    }

    // The ads whose price dropped, the biggest drop first.
    route("GET", "/flash-offers/listing") { _, _ ->
        ok(mapOf("ads" to db.listed.filter { it.previousPrice != null }.sortedByDescending { it.previousPrice!! - it.price }.map { ad ->
            mapOf("id" to ad.id.toInt(), "title" to db.title(ad), "price" to ad.price, "previousPrice" to ad.previousPrice, "image" to db.images(ad).firstOrNull())
        }))
    }
}
