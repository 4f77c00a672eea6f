// Stands in for the app's backend (parts search and filters): the listing search with its filters, order and pages, searches read from words or from a web listing address, the versions of a model and the ads recommended beside one.
package stubs.server

import com.google.gson.JsonObject
import java.net.URI
import java.net.URLDecoder

/** Whether the ad passes the filters of a search (a FiltersDTO, wholly or in part). */
fun Db.matches(ad: Ad, filters: JsonObject): Boolean {
    fun range(key: String, value: Int?): Boolean {
        val r = filters.get(key).obj() ?: return true
        val from = r.int("from")
        val to = r.int("to")
        if (from == null && to == null) return true
        return value != null && (from == null || value >= from) && (to == null || value <= to)
    }
    fun within(key: String, value: Int): Boolean = filters.ints(key).let { it.isEmpty() || value in it }
    val sections = filters.get("categories").obj()?.ints("category2Ids").orEmpty()
    val vehicles = filters.array("vehicles").mapNotNull { it.obj() }
    val colors = filters.strings("colors").map { it.plain() }
    val equipment = (filters.strings("equipments") + filters.strings("equipmentAndOptions")).map { it.plain() }
    return (sections.isEmpty() || ad.type in sections) &&
        within("offerTypeIds", ad.offerTypeId) &&
        (vehicles.isEmpty() || vehicles.any { v ->
            (v.int("makeId") ?: ad.makeId) == ad.makeId && (v.int("modelId") ?: ad.modelId) == ad.modelId &&
                v.str("version").let { it.isNullOrBlank() || ad.version.plain().contains(it.plain()) }
        }) &&
        within("makeIds", ad.makeId) && within("modelIds", ad.modelId) &&
        within("provinceIds", ad.provinceId) &&
        range("price", ad.price) && range("financedPrice", ad.financedPrice) &&
        range("privatePrice", if (ad.userId != null) ad.price else null).let { ok -> ok || ad.userId == null } &&
        range("year", ad.year) && range("km", ad.km) && range("hp", ad.hp) && range("seats", ad.seats) &&
        range("cylinders", ad.cc) && range("displacement", ad.cc) && range("photos", images(ad).size) &&
        range("age", today.year - ad.year) && range("warrantyMonths", ad.warrantyMonths) &&
        (colors.isEmpty() || ad.colorId.toString() in colors || color(ad.colorId).plain() in colors) &&
        within("bodyTypeIds", ad.bodyTypeId) && within("environmentalLabelIds", ad.ecoLabelId) && within("fuelTypeIds", ad.fuelTypeId) &&
        filters.int("doors").let { it == null || it == ad.doors } &&
        filters.int("transmissionTypeId").let { it == null || it == ad.transmissionTypeId } &&
        when (filters.int("sellerTypeId")) { 1 -> ad.dealerId != null; 2 -> ad.userId != null; else -> true } &&
        (filters.bool("isZeroKm") != true || ad.offerTypeId == 2) &&
        (filters.bool("onlyPeninsula") != true || ad.provinceId !in setOf(7, 35, 38, 51, 52)) &&
        (filters.bool("isCertified") != true || ad.certified) &&
        (filters.bool("hasWarranty") != true || (ad.warrantyMonths ?: 0) > 0) &&
        (filters.bool("hasPhotos") != true || images(ad).isNotEmpty()) &&
        (filters.bool("isFinanced") != true || ad.financedPrice != null) &&
        (filters.bool("isVatDeductible") != true || ad.dealerId != null) &&
        equipment.all { e -> ad.equipment.any { it.plain() == e } } &&
        filters.str("keywords").orEmpty().plain().split(' ').all { word -> word in "${title(ad)} ${ad.description}".plain() }
}

/** The ads in the order a search asks for (SortDTO); relevance puts featured ads first, then the newest. */
fun Db.sorted(ads: List<Ad>, sort: JsonObject?): List<Ad> {
    val code = sort?.str("sortCode") ?: "relevance"
    val descending = sort?.str("sortBy") != "asc"
    val key: (Ad) -> Int = when (code) {
        "price", "subscriptionFee" -> { ad -> ad.price }
        "financedPrice" -> { ad -> ad.financedPrice ?: ad.price }
        "year" -> { ad -> ad.year }
        "km" -> { ad -> ad.km }
        "date", "publishedDate" -> { ad -> -ad.daysAgo }
        else -> return ads.sortedWith(compareBy<Ad>({ !it.featured }, { dealer(it.dealerId)?.plan != "Featured" }, { it.daysAgo }, { it.id }))
    }
    return ads.sortedWith(if (descending) compareByDescending<Ad>(key).thenBy { it.id } else compareBy<Ad>(key).thenBy { it.id })
}

/** One ad as the listing shows it (AdResultDTO). */
fun Db.adResult(ad: Ad): Map<String, Any?> {
    val professional = ad.dealerId != null
    return mapOf(
        "id" to ad.id,
        "title" to title(ad),
        "price" to mapOf(
            "amount" to ad.price,
            "discount" to ad.financedPrice?.takeIf { professional },
            "taxTypeId" to (if (professional) 1 else null),
            "taxIncluded" to (if (professional) true else null),
        ),
        "isProfessional" to professional,
        "km" to ad.km,
        "year" to ad.year,
        "fuelType" to fuel(ad.fuelTypeId),
        "media" to images(ad).map { mapOf("url" to it) },
        "date" to iso(published(ad)),
        "originalDate" to iso(firstPublished(ad)),
        "warranty" to ad.warrantyMonths?.let { mapOf("months" to it) },
        "location" to mapOf("provinceIds" to (listOf(ad.provinceId) + ad.delivery).distinct(), "provinceName" to province(ad.provinceId)),
        "description" to ad.description,
        "isSold" to ad.sold,
    )
}

/** A whole FiltersDTO: every filter left open, then the given ones. */
fun filtersDto(given: Map<String, Any?>): Map<String, Any?> {
    val open = emptyMap<String, Int>()
    val dto = linkedMapOf<String, Any?>(
        "categories" to mapOf("category1Ids" to emptyList<Int>(), "category2Ids" to emptyList<Int>(), "category3Ids" to emptyList<Int>()),
        "offerTypeIds" to emptyList<Int>(), "vehicles" to emptyList<Any>(),
        "price" to open, "financedPrice" to open, "privatePrice" to open, "year" to open, "km" to open,
        "makeIds" to emptyList<Int>(), "modelIds" to emptyList<Int>(), "provinceIds" to emptyList<Int>(), "colors" to emptyList<String>(), "bodyTypeIds" to emptyList<Int>(),
        "equipments" to emptyList<String>(), "environmentalLabelIds" to emptyList<Int>(), "fuelTypeIds" to emptyList<Int>(),
        "hp" to open, "cylinders" to open, "seats" to open, "age" to open, "warrantyMonths" to open,
        "isZeroKm" to false, "isFinancedPrice" to false, "onlyPeninsula" to false, "isCertified" to false, "isUpholstered" to false,
        "hasWarranty" to false, "isVatDeductible" to false, "badUnitedKingdomPlate" to false,
    )
    dto.putAll(given)
    return dto
}

fun range(from: Int?, to: Int?): Map<String, Int?> = mapOf("from" to from, "to" to to)

/** The search written in the user's words: makes, models, fuels, bodies, prices, years, kilometres and order. */
fun Db.readWords(query: String): Pair<Map<String, Any?>, Map<String, String>?> {
    var text = " " + query.plain().replace(Regex("[^a-z0-9.€ ]"), " ") + " "
    val filters = linkedMapOf<String, Any?>()
    fun has(vararg words: String) = words.any { Regex("\\b${Regex.escape(it)}\\b").containsMatchIn(text) }
    fun amount(number: String, unit: String?): Int = (number.replace(".", "").toIntOrNull() ?: 0) * (if (unit?.trim() in setOf("k", "mil")) 1000 else 1)

    Regex("(hasta|menos de|maximo|por debajo de) (\\d[\\d.]*) ?(km|kilometros)").find(text)?.let {
        filters["km"] = range(null, amount(it.groupValues[2], null)); text = text.replace(it.value, " ")
    }
    Regex("(hasta|menos de|maximo|por debajo de) (\\d[\\d.]*)( ?k| mil)? ?(€|euros)?").find(text)?.let {
        val value = amount(it.groupValues[2], it.groupValues[3])
        if (value !in 1900..2100 || it.groupValues[4].isNotEmpty()) { filters["price"] = range(null, value); text = text.replace(it.value, " ") }
    }
    Regex("(desde|mas de|a partir de|minimo) (\\d[\\d.]*)( ?k| mil)? ?(€|euros)").find(text)?.let {
        filters["price"] = range(amount(it.groupValues[2], it.groupValues[3]), (filters["price"] as? Map<*, *>)?.get("to") as Int?); text = text.replace(it.value, " ")
    }
    Regex("(desde|a partir de|del|posterior a|de) ((19|20)\\d\\d)\\b").find(text)?.let { filters["year"] = range(it.groupValues[2].toInt(), null) }
        ?: Regex("(hasta|anterior a|antes de) ((19|20)\\d\\d)\\b").find(text)?.let { filters["year"] = range(null, it.groupValues[2].toInt()) }

    val makes = bconf["brands"].asJsonObject.entrySet().filter { has(it.value.asString.plain()) }.map { it.key.toInt() }
    val models = bconf["models"].asJsonObject.entrySet().flatMap { (make, models) ->
        models.asJsonObject.entrySet().filter { (_, name) ->
            val n = name.asString.plain()
            has(n) && (n.any { c -> c.isLetter() } || make.toInt() in makes)
        }.map { make.toInt() to it.key.toInt() }
    }
    val vehicles = models.map { mapOf("makeId" to it.first, "modelId" to it.second) } +
        (makes - models.map { it.first }.toSet()).map { mapOf("makeId" to it) }
    if (vehicles.isNotEmpty()) filters["vehicles"] = vehicles
    when {
        has("moto", "motos", "motocicleta", "motocicletas", "scooter") -> 3000
        has("coche", "coches", "turismo") -> 2500
        models.isNotEmpty() -> ads.firstOrNull { it.makeId == models[0].first && it.modelId == models[0].second }?.type
        else -> null
    }?.let { filters["categories"] = mapOf("category1Ids" to emptyList<Int>(), "category2Ids" to listOf(it), "category3Ids" to emptyList<Int>()) }
    listOfNotNull(
        1.takeIf { has("diesel") }, 2.takeIf { has("gasolina") }, 3.takeIf { has("electrico", "electricos") },
        5.takeIf { has("enchufable") }, 4.takeIf { has("hibrido", "hibridos") && !has("enchufable") },
        6.takeIf { has("glp") }, 7.takeIf { has("gnc", "gas natural") },
    ).takeIf { it.isNotEmpty() }?.let { filters["fuelTypeIds"] = it }
    (list("bodytype").filter { has(it.value.plain()) }.map { it.key.toInt() } + listOfNotNull(5.takeIf { has("suv", "4x4", "todoterreno") }))
        .distinct().takeIf { it.isNotEmpty() }?.let { filters["bodyTypeIds"] = it }
    when {
        has("automatico", "automaticos") -> filters["transmissionTypeId"] = 2
        has("manual", "manuales") -> filters["transmissionTypeId"] = 1
    }
    when {
        has("km 0", "km0", "kilometro 0") -> { filters["isZeroKm"] = true; filters["offerTypeIds"] = listOf(2, 3, 4, 5) }
        has("nuevo", "nuevos") -> filters["offerTypeIds"] = listOf(1)
        has("segunda mano", "ocasion", "usado", "usados") -> filters["offerTypeIds"] = listOf(0)
    }
    when {
        has("particular", "particulares") -> filters["sellerTypeId"] = 2
        has("profesional", "concesionario") -> filters["sellerTypeId"] = 1
    }
    if (has("certificado", "certificados")) filters["isCertified"] = true
    if (has("garantia")) filters["hasWarranty"] = true
    val sort = when {
        has("mas barato", "mas baratos", "barato", "baratos") -> mapOf("sortBy" to "asc", "sortCode" to "price")
        has("mas caro", "mas caros") -> mapOf("sortBy" to "desc", "sortCode" to "price")
        has("mas nuevo", "mas nuevos", "mas recientes") -> mapOf("sortBy" to "desc", "sortCode" to "year")
        has("menos kilometros", "menos km") -> mapOf("sortBy" to "asc", "sortCode" to "km")
        else -> null
    }
    return filters to sort
}

/** The search a web listing address stands for: its query parameters, or make and model names in its path. */
fun Db.readListingUrl(url: URI): Pair<Map<String, Any?>, Map<String, String>?> {
    val params = url.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
        val (k, v) = it.split('=', limit = 2)
        k.lowercase() to URLDecoder.decode(v, "UTF-8")
    }
    fun ints(vararg keys: String) = keys.firstNotNullOfOrNull { params[it] }?.split(',', '|')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
    fun int(vararg keys: String) = ints(*keys).firstOrNull()
    val filters = linkedMapOf<String, Any?>()
    val segments = url.path.orEmpty().split('/').map { it.plain() }.filter { it.isNotEmpty() }
    val slug = { name: String -> name.plain().replace(Regex("[^a-z0-9]+"), "-").trim('-') }
    val make = ints("makeid", "makeids").firstOrNull()
        ?: bconf["brands"].asJsonObject.entrySet().firstOrNull { slug(it.value.asString) in segments }?.key?.toInt()
    val model = ints("modelid", "modelids").firstOrNull()
        ?: make?.let { m -> models(m).entries.firstOrNull { slug(it.value) in segments }?.key?.toInt() }
    if (make != null) filters["vehicles"] = listOf(mapOfNotNull("makeId" to make, "modelId" to model, "version" to params["version"]))
    val section = int("section", "vehicletypeid", "categoryid") ?: when {
        "motos" in segments -> 3000
        "coches" in segments -> 2500
        else -> null
    }
    if (section != null) filters["categories"] = mapOf("category1Ids" to emptyList<Int>(), "category2Ids" to listOf(section), "category3Ids" to emptyList<Int>())
    fun rangeOf(key: String, min: String, max: String) {
        val from = params[min]?.toIntOrNull()
        val to = params[max]?.toIntOrNull()
        if (from != null || to != null) filters[key] = range(from, to)
    }
    rangeOf("price", "minprice", "maxprice")
    rangeOf("year", "minyear", "maxyear")
    rangeOf("km", params.keys.firstOrNull { it == "minkms" } ?: "minkm", params.keys.firstOrNull { it == "maxkms" } ?: "maxkm")
    rangeOf("hp", "minhp", "maxhp")
    ints("fueltypeid", "fueltypeids").takeIf { it.isNotEmpty() }?.let { filters["fuelTypeIds"] = it }
    ints("bodytypeid", "bodytypeids").takeIf { it.isNotEmpty() }?.let { filters["bodyTypeIds"] = it }
    ints("offertypeid", "offertypeids").flatMap { when (it) { 1 -> listOf(0); 2 -> listOf(2, 3, 4, 5); 3 -> listOf(1); else -> emptyList() } }
        .takeIf { it.isNotEmpty() }?.let { filters["offerTypeIds"] = it }
    int("sellertypeid")?.let { filters["sellerTypeId"] = it }
    int("transmissiontypeid")?.let { filters["transmissionTypeId"] = it }
    if (params["km0"] == "true") filters["isZeroKm"] = true
    if (params["certified"] == "true") filters["isCertified"] = true
    val sort = params["sortcode"]?.let { mapOf("sortBy" to (params["sortby"] ?: "desc"), "sortCode" to it) }
    return filters to sort
}

fun mapOfNotNull(vararg pairs: Pair<String, Any?>): Map<String, Any?> = pairs.filter { it.second != null }.toMap()

fun StubServer.searchRoutes() {
    // One page of the ads that pass the filters, in the order asked for.
    route("POST", "/search/listing") { request, _ ->
        val search = request.jsonObject
        val filters = search.get("filters").obj() ?: JsonObject()
        val found = db.sorted(db.listed.filter { db.matches(it, filters) }, search.get("sort").obj())
        val pagination = search.get("pagination").obj()
        val page = pagination?.int("page")?.coerceAtLeast(1) ?: 1
        val size = pagination?.int("pageSize")?.coerceAtLeast(1) ?: 18
        ok(mapOf(
            "items" to found.drop((page - 1) * size).take(size).map { db.adResult(it) },
            "totalResults" to found.size,
            "page" to page,
        ))
    }

    // The search the user wrote in words.
    route("POST", "/search/ai") { request, _ ->
        val query = request.jsonObject.str("query").orEmpty()
        if (query.isBlank()) return@route error(400, "EMPTY_QUERY")
        val (filters, sort) = db.readWords(query)
        ok(mapOf("search" to mapOfNotNull("filters" to filtersDto(filters), "sort" to sort)))
    }

    // The search of a web listing address.
    route("POST", "/Filter") { request, _ ->
        val body = request.jsonObject
        val address = body.str("URL") ?: body.str("url")
        val url = address?.let { runCatching { URI(it.trim()) }.getOrNull() } ?: return@route error(400, "URL_NOT_VALID")
        val (filters, sort) = db.readListingUrl(url)
        ok(mapOf("search" to mapOfNotNull("filters" to filtersDto(filters), "sort" to sort)))
    }

    // The versions of a make and model that the ads carry.
    route("POST", "/SuggestVersions") { request, _ ->
        val body = request.jsonObject
        val make = body.int("makeId")
        val model = body.int("modelId")
        ok(db.listed.filter { it.makeId == make && (model == null || it.modelId == model) }.map { it.version }.distinct().sorted())
    }

    // Ads like the given one: same model, make, body and a close price score highest.
    route("GET", "/recommended-items/([^/]+)") { _, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        ok(mapOf(
            "items" to db.similar(ad, 6).map { db.adResult(it) },
            "metadata" to mapOf(
                "id" to "similar-ads",
                "description" to "Anuncios parecidos a ${db.title(ad)}",
                "params" to mapOf("traceId" to db.newId("trace")),
            ),
        ))
    }
}

/** The listed ads most like the given one, best first. */
fun Db.similar(ad: Ad, count: Int): List<Ad> =
    listed.filter { it.id != ad.id && it.type == ad.type }
        .map { other ->
            val score = (if (other.makeId == ad.makeId) 2 else 0) + (if (other.modelId == ad.modelId) 3 else 0) +
                (if (other.bodyTypeId == ad.bodyTypeId) 1 else 0) + (if (kotlin.math.abs(other.price - ad.price) <= ad.price * 0.3) 1 else 0)
            other to score
        }
        .filter { it.second > 0 }
        .sortedWith(compareByDescending<Pair<Ad, Int>> { it.second }.thenBy { kotlin.math.abs(it.first.price - ad.price) })
        .take(count)
        .map { it.first }
