// Stands in for the app's backend (part sell): a user's ads and drafts (writing, publishing, editing, renewing, deleting), their pictures, the help the ad form gets (field values, plate data, price recommendation, written comment) and the products a seller buys.
package stubs.server

import com.google.gson.JsonObject
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * What the market asks for the vehicle: the listed ads of its model (or else of its make), each
 * price carried to the vehicle's year (7 % a year) and kilometres (4 cents a km), averaged and
 * rounded to 100 €; only those of its fuel, when given and some are; null when no ad compares.
 */
fun Db.marketPrice(makeId: Int, modelId: Int?, year: Int, km: Int, fuelTypeId: Int? = null): Int? {
    val peers = listed.filter { it.makeId == makeId && it.modelId == modelId }.ifEmpty { listed.filter { it.makeId == makeId } }
        .let { all -> all.filter { it.fuelTypeId == fuelTypeId }.ifEmpty { all } }
    if (peers.isEmpty()) return null
    val value = peers.map { it.price * 0.93.pow(it.year - year) - (km - it.km) * 0.04 }.average()
    return (value / 100).roundToInt().coerceAtLeast(3) * 100
}

fun StubServer.sellRoutes() {
    class Draft(val id: String, val userId: String, var fields: JsonObject)
    class Order(val adId: String, val product: JsonObject, val token: String)
    val drafts = mutableListOf<Draft>()
    val waiting = mutableMapOf<String, String>() // user → draft waiting for its phone
    val orders = mutableListOf<Order>()
    val catalogue = load("products").asJsonObject
    val products = catalogue.array("products").map { it.asJsonObject }
    val plates = load("plates").asJsonObject
    val models = load("models").asJsonArray.map { it.asJsonObject }
    var nextDraft = 9000
    val required = listOf("makeId", "modelId", "year", "mileage", "price", "provinceId")

    fun owned(match: MatchResult, group: Int = 2) = db.ad(match.groupValues[group])?.takeIf { it.userId == match.groupValues[1] }
    fun draftOf(match: MatchResult) = drafts.firstOrNull { it.userId == match.groupValues[1] && it.id == match.groupValues[2] }
    fun draftDto(draft: Draft) = JsonObject().apply {
        draft.fields.entrySet().forEach { (k, v) -> add(k, v) }
        addProperty("adId", draft.id)
        if (!has("publicationOrigin")) addProperty("publicationOrigin", "motos")
    }
    fun adDto(ad: Ad) = mapOf(
        "adId" to ad.id, "makeId" to ad.makeId.toString(), "fuelId" to ad.fuelTypeId.toString(), "year" to ad.year.toString(),
        "modelId" to ad.modelId.toString(), "model" to db.modelName(ad.makeId, ad.modelId), "bodyTypeId" to ad.bodyTypeId.toString(),
        "cubicCapacity" to ad.cc?.toString(), "mileage" to ad.km.toString(), "colour" to ad.colorId.toString(), "price" to ad.price.toString(),
        "comments" to ad.description, "provinceId" to ad.provinceId.toString(), "email" to db.user(ad.userId)?.email,
        "phone" to db.user(ad.userId)?.phone, "images" to db.images(ad), "publicationOrigin" to "motos",
    )
    /** Takes the ad form's values into the ad; false when a value is not one the dictionaries know. */
    fun write(ad: Ad, values: JsonObject): Boolean {
        values.int("makeId")?.let { ad.makeId = it }
        values.int("modelId")?.let { ad.modelId = it }
        if (db.modelName(ad.makeId, ad.modelId).isEmpty()) return false
        values.int("year")?.let { ad.year = it }
        values.int("mileage")?.let { ad.km = it }
        values.int("price")?.let { ad.price = it }
        values.int("fuelId")?.let { ad.fuelTypeId = it }
        values.int("bodyTypeId")?.let { ad.bodyTypeId = it }
        values.int("colour")?.let { ad.colorId = it }
        values.int("cubicCapacity")?.let { ad.cc = it }
        values.int("powerElectric")?.let { ad.hp = it }
        values.str("comments")?.let { ad.description = it }
        values.int("provinceId")?.let { ad.provinceId = it; ad.city = db.province(it) }
        return db.province(ad.provinceId).isNotEmpty()
    }
    fun freeAds(user: String, section: Int): Int {
        val type = if (section == 2) 3000 else 2500
        val used = db.ads.count { ad -> ad.userId == user && ad.type == type && !ad.deleted && !ad.sold && orders.none { it.adId == ad.id && it.product.bool("visibility") != true } }
        return ((catalogue.int("freeAdsPerSection") ?: 1) - used).coerceAtLeast(0)
    }

    // The motorbike ad being written: the user's latest draft, or a new one.
    route("POST", "/ad-publisher/motorbikes/users/([^/]+)/drafts/ongoing") { _, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        val draft = drafts.lastOrNull { it.userId == user.id } ?: Draft((++nextDraft).toString(), user.id, JsonObject().apply {
            addProperty("email", user.email)
            user.phone?.let { addProperty("phone", it) }
        }).also { drafts += it }
        ok(draftDto(draft))
    }

    route("GET", "/ad-publisher/motorbikes/users/([^/]+)/drafts/([^/]+)") { _, match ->
        ok(draftDto(draftOf(match) ?: return@route error(404, "DRAFT_NOT_FOUND")))
    }

    route("PUT", "/ad-publisher/motorbikes/users/([^/]+)/drafts/([^/]+)") { request, match ->
        val draft = draftOf(match) ?: return@route error(404, "DRAFT_NOT_FOUND")
        draft.fields = request.jsonObject.deepCopy().apply { remove("adId") }
        ok(draftDto(draft))
    }

    route("DELETE", "/ad-publisher/motorbikes/users/([^/]+)/drafts/([^/]+)") { _, match ->
        drafts.remove(draftOf(match) ?: return@route error(404, "DRAFT_NOT_FOUND"))
        noContent()
    }

    /** A refusal of the ad publisher: its code, message and the fields it refuses. */
    fun refusal(code: String, message: String, details: List<Map<String, String>> = emptyList()) =
        StubServer.Response(400, db.gson.toJson(mapOf("code" to code, "message" to message, "details" to details)))

    /**
     * The draft becomes a published motorbike ad of the user, when it has what an ad needs and its
     * phone is not another user's (unless proved by SMS); past the user's free ads it waits for payment.
     */
    fun publish(draft: Draft, fields: JsonObject, phoneProved: Boolean): StubServer.Response {
        val missing = required.filter { fields.str(it).isNullOrBlank() }
        if (missing.isNotEmpty()) {
            return refusal("CODE_CONSTRAINT_VIOLATION", "Faltan datos del anuncio", missing.map { mapOf("field" to it, "code" to "REQUIRED", "message" to "Este campo es obligatorio") })
        }
        val phone = fields.str("phone").orEmpty().filter(Char::isDigit).takeLast(9)
        val user = db.user(draft.userId)!!
        if (!phoneProved && phone.isNotEmpty() && user.verifiedPhone != phone &&
            db.users.any { it.id != user.id && !it.deleted && it.phone?.filter(Char::isDigit)?.takeLast(9) == phone }
        ) {
            waiting[user.id] = draft.id
            return refusal("CODE_CONSTRAINT_VIOLATION", "El teléfono ya está en otra cuenta", listOf(mapOf("field" to "phone", "code" to "DUPLICATE_PHONE", "message" to "Este teléfono ya está en otra cuenta")))
        }
        val ad = Ad(id = (db.ads.maxOf { it.id.toInt() } + 1).toString(), type = 3000, userId = draft.userId, offerTypeId = 0, ecoLabelId = 4)
        if (!write(ad, fields)) return refusal("CODE_CONSTRAINT_VIOLATION", "Datos no válidos", listOf(mapOf("field" to "modelId", "code" to "INVALID", "message" to "Valor no válido")))
        ad.uploadedImages = fields.strings("images").toMutableList()
        ad.pendingPayment = freeAds(draft.userId, 2) == 0
        if (phone.isNotEmpty()) user.phone = phone
        db.ads += ad
        drafts.remove(draft)
        waiting.remove(user.id)
        return ok(mapOf("encryptedAdId" to ad.id, "resultCode" to if (ad.pendingPayment) "FREE_ADS_LIMIT_EXCEEDED" else "OK"))
    }

    route("POST", "/ad-publisher/motorbikes/users/([^/]+)/drafts/([^/]+)/publish") { request, match ->
        val draft = draftOf(match) ?: return@route error(404, "DRAFT_NOT_FOUND")
        publish(draft, draft.fields.deepCopy().apply { request.jsonObject.entrySet().forEach { (k, v) -> add(k, v) } }, false)
    }

    // The draft that waited for its phone, published once the phone is proved with that SMS code.
    route("POST", "/ad-publisher/motorbikes/users/([^/]+)/drafts/verified-phone") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        val draft = drafts.firstOrNull { it.userId == user.id && it.id == waiting[user.id] } ?: return@route error(404, "DRAFT_NOT_FOUND")
        if (user.verifiedCode == null || user.verifiedCode != request.jsonObject.str("code")) return@route refusal("PHONE_NOT_VERIFIED", "El teléfono no está verificado")
        val published = publish(draft, draft.fields, true)
        if (published.status == 200) noContent() else published
    }

    route("GET", "/ad-publisher/motorbikes/users/([^/]+)/ads/([^/]+)") { _, match ->
        ok(adDto(owned(match) ?: return@route error(404, "AD_NOT_FOUND")))
    }

    route("PUT", "/ad-publisher/motorbikes/users/([^/]+)/ads/([^/]+)") { request, match ->
        val ad = owned(match) ?: return@route error(404, "AD_NOT_FOUND")
        val values = request.jsonObject
        if (!write(ad, values)) return@route error(422, "INVALID_VALUES")
        if (values.has("images")) ad.uploadedImages = values.strings("images").filter { it !in db.images(ad).take(ad.images) }.toMutableList()
        noContent()
    }

    route("POST", "/AccountAdEditCancel") { request, _ ->
        val ad = db.ad(request.jsonObject.str("adId").orEmpty()) ?: return@route error(404, "AD_NOT_FOUND")
        db.record("editCancelled", "adId" to ad.id)
        noContent()
    }

    // The user's ads: published ones (to renew after 30 days, with what a buying dealer would pay) and drafts.
    route("GET", "/ad-publisher/users/([^/]+)/ads") { _, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        val discount = load("offer").asJsonObject.get("discount")?.asDouble ?: 0.85
        val published = db.ads.filter { it.userId == user.id && !it.deleted }.sortedBy { it.daysAgo }.map { ad ->
            mapOfNotNull(
                "id" to ad.id.toInt(), "title" to db.title(ad), "subtitle" to db.euros(ad.price),
                "details" to listOf(ad.year.toString(), db.kms(ad.km), db.province(ad.provinceId)),
                "status" to 1,
                "action" to (if (ad.daysAgo >= 30) mapOf("type" to 1, "text" to "Renovar") else null),
                "offer" to db.marketPrice(ad.makeId, ad.modelId, ad.year, ad.km)?.let { "Te lo compramos por ${db.euros((it * discount / 100).toInt() * 100)}" },
                "image" to db.images(ad).firstOrNull(),
            )
        }
        val pending = drafts.filter { it.userId == user.id }.map { draft ->
            val make = draft.fields.int("makeId")
            mapOfNotNull(
                "id" to draft.id.toInt(), "status" to 0,
                "title" to (make?.let { listOf(db.makeName(it), draft.fields.int("modelId")?.let { m -> db.modelName(it, m) }.orEmpty()).joinToString(" ").trim() } ?: "Borrador"),
                "subtitle" to draft.fields.int("price")?.let { db.euros(it) }, "details" to emptyList<String>(),
                "image" to draft.fields.strings("images").firstOrNull(),
            )
        }
        ok(pending + published)
    }

    route("DELETE", "/ad-publisher/users/([^/]+)/ads/([^/]+)") { _, match ->
        val ad = owned(match) ?: return@route error(404, "AD_NOT_FOUND")
        ad.deleted = true
        noContent()
    }

    // Renewing puts the ad first again as just published; the user's session (its signature) is asked for.
    route("POST", "/ad-publisher/ads/renew") { request, _ ->
        val body = request.jsonObject
        val user = db.user(body.str("idUser")) ?: return@route error(403, "NOT_LOGGED_IN")
        if (db.sessions[body.str("pass")] != user.uid) return@route error(403, "INVALID_SESSION")
        val ad = db.ad(body.str("idAd").orEmpty())?.takeIf { it.userId == user.id } ?: return@route error(404, "AD_NOT_FOUND")
        if (ad.originalDaysAgo == null) ad.originalDaysAgo = ad.daysAgo
        ad.daysAgo = 0
        noContent()
    }

    route("POST", "/ad-publisher/customer-care/contact") { request, _ ->
        val body = request.jsonObject
        val user = db.user(body.str("idUser")) ?: return@route error(403, "NOT_LOGGED_IN")
        if (db.sessions[body.str("pass")] != user.uid) return@route error(403, "INVALID_SESSION")
        db.record("customerCare", "user" to user.id)
        noContent()
    }

    // A picture for an ad or a draft: its address, and the ad or draft shows it.
    route("POST", "/ad-publisher/users/([^/]+)/(ads|drafts)/([^/]+)/images") { request, match ->
        val (user, kind, id) = match.destructured
        if (request.body.isEmpty()) return@route error(422, "IMAGE_REQUIRED")
        val url = db.image("uploads/$user/${db.newId("picture")}.png")
        if (kind == "ads") {
            val ad = db.ad(id)?.takeIf { it.userId == user } ?: return@route error(404, "AD_NOT_FOUND")
            ad.uploadedImages += url
        } else {
            val draft = drafts.firstOrNull { it.userId == user && it.id == id } ?: return@route error(404, "DRAFT_NOT_FOUND")
            draft.fields.add("images", com.google.gson.JsonArray().apply { draft.fields.strings("images").forEach { add(it) }; add(url) })
        }
        ok(mapOf("originalUrl" to url))
    }

    // The pictures best first: each once, the ones this server holds before others.
    route("POST", "/cognition/pictures/rating") { request, _ ->
        ok(mapOf("pictures" to request.jsonObject.strings("pictures").distinct().sortedBy { if (it.startsWith(db.url("images/"))) 0 else 1 }))
    }

    // A comment for the ad written from its form values, or which values it lacks.
    route("POST", "/cognition/comments") { request, _ ->
        val values = request.jsonObject
        val missing = listOf("makeId", "modelId", "year").filter { values.str(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return@route ok(mapOf("missingFields" to missing))
        val make = values.int("makeId")!!
        val parts = listOfNotNull(
            "Vendo ${db.makeName(make)} ${db.modelName(make, values.int("modelId")!!)} del ${values.str("year")}",
            values.int("mileage")?.let { "con ${db.kms(it)}" },
            values.int("fuelId")?.let { db.fuel(it).lowercase().takeIf { f -> f.isNotEmpty() } },
            values.int("colour")?.let { "de color ${db.color(it).lowercase()}" },
        )
        ok(mapOf("comment" to parts.joinToString(", ") + ". Muy cuidada y con el mantenimiento al día. Se puede ver sin compromiso."))
    }

    /** The price the market asks for the vehicle of the form values; v2 keeps to its fuel when others compare. */
    fun recommendation(values: JsonObject, byFuel: Boolean): Map<String, Any?> {
        val missing = listOf("makeId", "modelId", "year", "mileage").filter { values.str(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return mapOf("status" to "MISSING_FIELDS", "missingFields" to missing)
        val price = db.marketPrice(values.int("makeId")!!, values.int("modelId"), values.int("year")!!, values.int("mileage")!!, values.int("fuelId").takeIf { byFuel })
        return if (price == null) mapOf("status" to "NO_DATA") else mapOf("status" to "OK", "price" to price)
    }
    route("POST", "/price-recommendation") { request, _ -> ok(recommendation(request.jsonObject, false)) }
    route("POST", "/v2/price-recommendation") { request, _ -> ok(recommendation(request.jsonObject, true)) }

    // The vehicle registered with a plate, named from the dictionaries.
    route("GET", "/vehicle/([^/]+)/car-specs") { _, match ->
        val plate = match.groupValues[1].uppercase().filter { it.isLetterOrDigit() }
        if (!Regex("\\d{4}[A-Z]{3}|[A-Z]{1,2}\\d{4}[A-Z]{0,2}").matches(plate)) return@route error(400, "PLATE_NOT_VALID")
        val vehicle = plates.get(plate).obj() ?: return@route error(404, "PLATE_NOT_FOUND")
        val make = vehicle.int("makeId")!!
        val model = vehicle.int("modelId")!!
        ok(mapOf(
            "plateRegistrationYear" to vehicle.int("year"), "plateRegistrationMonth" to vehicle.int("month"),
            "vehicles" to listOf(mapOf(
                "bodyType" to db.bodyType(vehicle.int("bodyTypeId")!!), "bodyTypeId" to vehicle.int("bodyTypeId"), "doors" to (vehicle.int("doors") ?: 0),
                "fuelType" to db.fuel(vehicle.int("fuelTypeId")!!), "fuelTypeId" to vehicle.int("fuelTypeId"),
                "imageUrlPath" to db.image("models/$make-$model.png"), "make" to db.makeName(make), "makeId" to make,
                "model" to db.modelName(make, model), "modelId" to model, "modelYear" to vehicle.int("year"), "specId" to vehicle.int("specId"),
                "transmissionType" to db.transmission(vehicle.int("transmissionTypeId")!!), "transmissionTypeId" to vehicle.int("transmissionTypeId"),
                "version" to vehicle.str("version"), "versionId" to vehicle.int("versionId"),
            )),
        ))
    }

    // The values one field of the ad form may take, given the values already chosen.
    route("GET", "/v[^/]+/forms/([^/]+)/fields/([^/]+)") { request, match ->
        val field = match.groupValues[2]
        val query = request.query
        val make = (query["makeId"] ?: query["carMake"])?.toIntOrNull()
        val model = (query["modelId"] ?: query["carModel"])?.toIntOrNull()
        val motorbikes = query["section1Id"] == "3000" || match.groupValues[1].contains("moto")
        fun items(map: Map<String, String>) = map.map { mapOf("text" to it.value, "value" to it.key) }
        val data: List<Map<String, String>>? = when (field) {
            "makeId", "carMake", "make" -> items(db.bconf["brands"].asJsonObject.entrySet().associate { it.key to it.value.asString })
            "modelId", "carModel", "model" -> make?.let { items(db.models(it)) }
            "version", "carVersion" -> if (make == null || model == null) null else
                (db.listed.filter { it.makeId == make && it.modelId == model }.map { it.version } +
                    models.filter { it.int("makeId") == make && it.int("modelId") == model }.flatMap { m -> m.array("versions").mapNotNull { it.obj()?.str("name") } })
                    .distinct().map { mapOf("text" to it, "value" to it) }
            "fuelId", "fuel", "fuelTypeId" -> items(db.list("fuel_type"))
            "bodyTypeId", "carBodyStyle" -> items(db.list("bodytype").filter { (it.key.toInt() >= 9) == motorbikes })
            "provinceId" -> items(db.list("provinces"))
            "colour", "colorId" -> items(db.list("colors"))
            "transmissionTypeId" -> items(db.list("transmission"))
            "year" -> (db.today.year downTo 1970).map { mapOf("text" to it.toString(), "value" to it.toString()) }
            else -> return@route error(404, "FIELD_NOT_FOUND")
        }
        ok(mapOfNotNull("value" to query[field], "dataList" to data.orEmpty(), "isDisabled" to (data == null), "isRequired" to (field in required)))
    }

    // The products a seller can buy: to give an ad visibility, or to publish one more.
    route("GET", "/v2/products") { request, _ ->
        db.user(request.query["userId"]) ?: return@route error(403, "NOT_LOGGED_IN")
        request.query["adId"]?.let { id -> db.ad(id)?.takeIf { it.userId == request.query["userId"] } ?: return@route error(404, "AD_NOT_FOUND") }
        val visibility = request.query["isVisibilityProduct"]?.toBooleanStrictOrNull()
        ok(products.filter { visibility == null || it.bool("visibility") == visibility }.map { p ->
            mapOfNotNull("id" to p.str("id"), "name" to p.str("name"), "description" to p.str("description"), "price" to p.get("price")?.asDouble,
                "storeProductId" to p.str("storeProductId"), "rating" to p.int("rating"))
        })
    }

    route("GET", "/users/([^/]+)/free-ads-available") { request, match ->
        db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        ok(mapOf("freeAdsAvailable" to freeAds(match.groupValues[1], request.query["section"]?.toIntOrNull() ?: 1)))
    }

    // A purchase made in the store: a visibility product features the ad; each purchase counts once.
    route("POST", "/ads/([^/]+)/payment-gateways/playstore/orders") { request, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        val body = request.jsonObject
        val product = products.firstOrNull { it.str("storeProductId") == body.str("productId") || it.str("id") == body.str("productId") }
            ?: return@route error(404, "PRODUCT_NOT_FOUND")
        val token = body.str("purchaseToken")?.takeIf { it.isNotBlank() } ?: return@route error(400, "PURCHASE_TOKEN_REQUIRED")
        if (orders.any { it.token == token }) return@route error(409, "ORDER_ALREADY_PROCESSED")
        orders += Order(ad.id, product, token)
        if (product.bool("visibility") == true) ad.featured = true else ad.pendingPayment = false
        noContent()
    }
}
