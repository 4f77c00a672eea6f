// Stands in for the app's backend (part addetail): an ad's detail and the text search of ads, its insurance products, the expert opinion of its model, its financing terms and loans, its report reasons and reports, and its visit and call hits.
package stubs.server

import kotlin.math.pow
import kotlin.math.roundToInt

/** One ad as its detail shows it (model.AdDetail); extended adds the texts, the equipment and the ads like it. */
fun Db.adDetail(ad: Ad, extended: Boolean): Map<String, Any?> {
    val dealer = dealer(ad.dealerId)
    val seller = user(ad.userId)
    val peers = listed.filter { it.type == ad.type && it.makeId == ad.makeId && it.modelId == ad.modelId }
    val average = peers.map { it.price }.average().takeIf { peers.size > 1 }?.roundToInt()
    val ratio = average?.let { ad.price.toDouble() / it }
    val reservation = reservations.lastOrNull { it.adId == ad.id && it.status in setOf("PENDING", "PAYMENT_STARTED", "PAID") }
    val financing = financing(ad.financedPrice ?: ad.price, 0, null)
    return mapOfNotNull(
        "id" to ad.id,
        "title" to title(ad),
        "visible" to !ad.sold,
        "typeId" to ad.type,
        "subtypeId" to ad.type,
        "make" to mapOf("id" to ad.makeId.toString(), "name" to makeName(ad.makeId)),
        "model" to mapOf("id" to ad.modelId.toString(), "name" to modelName(ad.makeId, ad.modelId)),
        "version" to ad.version,
        "year" to ad.year,
        "kilometers" to if (ad.offerTypeId != 0 || ad.km == 0) mapOf("type" to "km0") else mapOf("type" to "used", "value" to ad.km),
        "power" to ad.hp,
        "fuelType" to mapOf("value" to ad.fuelTypeId.toString(), "label" to fuel(ad.fuelTypeId)),
        "transmission" to mapOf("value" to ad.transmissionTypeId.toString(), "label" to transmission(ad.transmissionTypeId)),
        "carBody" to bodyType(ad.bodyTypeId),
        "color" to color(ad.colorId),
        "doors" to ad.doors,
        "seats" to ad.seats,
        "ecoLabel" to ecoLabel(ad.ecoLabelId)?.takeIf { it in setOf("ZERO", "B", "C", "ECO") },
        "condition" to when (ad.offerTypeId) { 1 -> "nuevo"; 2 -> "km0"; else -> "ocasion" },
        "price" to mapOfNotNull(
            "amount" to ad.price,
            "currency" to "EUR",
            "priceCategory" to ratio?.let { if (it < 0.95) "Low" else if (it <= 1.05) "Fair" else "High" },
            "assessment" to ratio?.let {
                mapOf("marketAverage" to average, "rank" to when {
                    it < 0.9 -> "VERY_GOOD"; it < 0.97 -> "GOOD"; it <= 1.03 -> "FAIR"; it <= 1.1 -> "HIGH"; else -> "VERY_HIGH"
                })
            },
            "discount" to ad.financedPrice?.let { mapOf("amount" to it, "monthly" to financing["fee"]) },
            "financing" to ad.previousPrice?.let { mapOf("type" to "offer", "priceDrop" to it - ad.price) },
            "taxType" to (if (dealer != null) "IVA_INCLUDED" else null),
        ),
        "financingEnabled" to (ad.financedPrice != null),
        // A financed ad is quoted by the lender of financing.json, over its usual term.
        "lenderInfo" to ad.financedPrice?.let { mapOf("lender" to financingConfig.str("lenderId")) },
        "financing" to ad.financedPrice?.let { mapOf("lender" to financingConfig.str("lenderId"), "installments" to financing["terms"], "isFinanceable" to true) },
        "financingInfo" to ad.financedPrice?.let { mapOf("monthlyFee" to financing["fee"], "months" to financing["terms"], "tin" to financing["tin"], "tae" to financing["tae"]) },
        "warranty" to ad.warrantyMonths,
        "images" to images(ad),
        "hasVideo" to ad.video,
        "callbackData" to (if (ad.video) mapOf("url" to url("videos/${ad.id}.m3u8"), "slotType" to mapOf("type" to "last")) else null),
        "seller" to if (dealer != null) mapOf(
            "type" to "professional", "id" to dealer.id, "name" to dealer.name, "logoUrl" to image("dealers/${dealer.id}/logo.png"),
            "dealer" to mapOf(
                "plan" to mapOf("type" to dealer.plan),
                "agencies" to dealer.relatedStores.mapNotNull { dealer(it)?.name },
                "isFinanceEnabled" to ads.any { it.dealerId == dealer.id && it.financedPrice != null },
                "isCalculatorEnabled" to true,
            ),
        ) else mapOf("type" to "private", "name" to seller?.name.orEmpty(), "userId" to ad.userId),
        "sellerKind" to if (dealer != null) "Dealer" else "Private",
        "contact" to mapOfNotNull("phone" to (dealer?.phone ?: seller?.phone), "email" to (dealer?.email ?: seller?.email)),
        "hasHiddenSeller" to false,
        "province" to mapOf("value" to ad.provinceId.toString(), "label" to province(ad.provinceId)),
        "city" to mapOf("value" to ad.city, "label" to ad.city),
        "location" to mapOfNotNull("province" to province(ad.provinceId), "city" to ad.city, "latitude" to dealer?.lat, "longitude" to dealer?.lng),
        "description" to ad.description.takeIf { extended },
        "comments" to ad.description.takeIf { extended },
        "equipment" to (if (extended) ad.equipment.map { mapOf("name" to it) } else emptyList()),
        "reservable" to (ad.reservable && reservation == null && !ad.sold),
        "reservationInfo" to (if (ad.reservable) mapOf("amount" to financingConfig.int("reservationAmount"), "refundable" to true) else null),
        "reservationData" to reservation?.let { mapOf("status" to it.status, "expiresAt" to iso(it.created.plusDays(7))) },
        "publishDate" to iso(published(ad)),
        "featured" to ad.featured,
        "offerType" to offerType(ad),
        "extendedInfo" to (if (extended) mapOf("description" to ad.description) else null),
        "features" to mapOf(
            "isNew" to (ad.offerTypeId == 1), "isKm0" to (ad.offerTypeId == 2), "isRenting" to false,
            "hasStock" to (dealer != null && peers.count { it.dealerId == dealer.id } > 1),
            "isSuperOffer" to (ad.previousPrice != null && ad.offerTypeId != 0),
        ),
        "similarAds" to (if (extended) similar(ad, 4).map { other ->
            mapOf(
                "id" to other.id, "title" to title(other), "price" to other.price, "pictureUrl" to images(other).firstOrNull(),
                "matriculationYear" to other.year, "phrases" to listOf(fuel(other.fuelTypeId), kms(other.km), province(other.provinceId)),
                "distanceLabel" to if (other.offerTypeId != 0 || other.km == 0) mapOf("type" to "kmZero") else mapOf("type" to "kmDistance", "value" to other.km),
                "tradeType" to mapOf("value" to other.offerTypeId.toString(), "label" to offerType(other)),
                "publicationDate" to iso(published(other)),
            )
        } else null),
        "certification" to (if (ad.certified) mapOf(
            "image" to image("certifications/${ad.dealerId}.png"),
            "features" to listOf("Revisión de 150 puntos", "Garantía mínima de 12 meses", "Kilometraje certificado").map { mapOf("icon" to image("certifications/check.png"), "title" to it) },
            "url" to url("pages/certification/${ad.id}"),
        ) else null),
    )
}

/**
 * The terms of a loan of price less entry over months (financing.json's default when null): the
 * French-method monthly fee at the TIN, the opening fee financed with it, and the TAE that makes
 * the fees worth what is lent.
 */
fun Db.financing(price: Int, entry: Int, months: Int?): Map<String, Any?> {
    val config = financingConfig
    val n = months ?: config.int("terms") ?: 72
    val tin = config.get("tin")?.asDouble ?: 8.99
    val opening = (price - entry) * (config.get("openingPercentage")?.asDouble ?: 0.0) / 100
    val capital = (price - entry).toDouble()
    val loan = capital + opening
    val r = tin / 100 / 12
    val fee = if (r == 0.0) loan / n else loan * r / (1 - (1 + r).pow(-n))
    val insurance = capital * (config.get("lifeInsuranceRate")?.asDouble ?: 0.0) * n / 12
    // The monthly rate at which the fees are worth the capital the buyer gets.
    var low = 0.0
    var high = 1.0
    repeat(100) {
        val i = (low + high) / 2
        val worth = (1..n).sumOf { k -> fee / (1 + i).pow(k) }
        if (worth > capital) low = i else high = i
    }
    val tae = ((1 + low).pow(12) - 1) * 100
    fun round2(v: Double) = (v * 100).roundToInt() / 100.0
    return mapOf(
        "terms" to n, "capital" to round2(capital), "fee" to fee.roundToInt(), "feeExact" to round2(fee), "tin" to tin, "tae" to round2(tae),
        "opening" to round2(opening), "openingPercentage" to (config.get("openingPercentage")?.asDouble ?: 0.0), "loan" to round2(loan),
        "insurance" to round2(insurance), "totalDue" to round2(fee * n), "interest" to round2(fee * n - loan),
        "coefficient" to (fee / capital.coerceAtLeast(1.0) * 10000).roundToInt() / 10000.0,
    )
}

fun StubServer.adDetailRoutes() {
    val financingConfig = db.financingConfig
    val reports = load("reports").asJsonObject
    val products = load("products").asJsonObject
    val models = load("models").asJsonArray.map { it.asJsonObject }
    val loans = mutableMapOf<String, Map<String, Any?>>()

    fun terms(adId: String?, price: Int, entry: Int, months: Int?, lender: String?): Map<String, Any?> {
        val financing = db.financing(price, entry, months)
        val id = db.newId("loan")
        loans[id] = mapOf("id" to id, "adId" to adId.orEmpty(), "created" to db.iso(db.now))
        return mapOf(
            "id" to id, "insuranceId" to "life", "availableTerm" to true, "terms" to financing["terms"], "capital" to financing["capital"],
            "coefficient" to financing["coefficient"], "commissionEur" to financing["opening"], "fee" to financing["feeExact"], "firstFee" to financing["feeExact"],
            "dateFirstInstallment" to db.today.plusMonths(1).toString(), "dateSignup" to db.today.toString(),
            "dateOfferEnd" to db.today.plusDays((financingConfig.int("offerDays") ?: 30).toLong()).toString(),
            "lender" to (lender ?: financingConfig.str("lender")), "lifeInsuranceAmount" to financing["insurance"], "casualtyInsuranceAmount" to 0,
            "licenseWithdrawalInsuranceAmount" to 0, "totalInsuranceAmount" to financing["insurance"],
            "maxEntry" to price * (financingConfig.int("maxEntryPercentage") ?: 50) / 100, "minEntry" to 0,
            "openingPercentage" to financing["openingPercentage"], "openingExpenses" to financing["opening"], "tin" to financing["tin"], "tae" to financing["tae"],
            "entry" to entry, "totalInterest" to financing["interest"], "totalAmountDue" to financing["totalDue"], "totalLoanAmount" to financing["loan"],
            "totalLoanCost" to (financing["interest"] as Double) + (financing["opening"] as Double) + (financing["insurance"] as Double),
            "totalPriceTerms" to entry + (financing["totalDue"] as Double), "totalTermsAmount" to financing["totalDue"], "loanRequestAvailable" to true,
            "computedPrice" to price, "fareId" to "fare-${financing["terms"]}", "amountToFinance" to financing["capital"],
        )
    }

    // Ads whose title or description holds the words, a page at a time.
    route("GET", "/ads/search") { request, _ ->
        val words = request.query["q"].orEmpty().plain().split(' ').filter { it.isNotBlank() }
        val page = request.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = request.query["size"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val found = db.sorted(db.listed.filter { ad -> "${db.title(ad)} ${ad.description}".plain().let { text -> words.all { it in text } } }, null)
        ok(found.drop((page - 1) * size).take(size).map { db.adDetail(it, false) })
    }

    // One ad's detail always carries its texts, equipment and like ads: the detail's blocks read them
    // from its plain fetch (extended=false); only the search's lists leave them out.
    route("GET", "/ads/([^/]+)") { _, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        ok(db.adDetail(ad, true))
    }

    // The insurance offered for the ad, its monthly price from the vehicle's.
    route("GET", "/ads/([^/]+)/products") { _, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        ok(products.array("insurance").map { it.asJsonObject }.map { p ->
            mapOf(
                "id" to p.str("id"), "type" to "insurance", "title" to p.str("title"), "description" to p.str("description"),
                "price" to (ad.price * p.get("rate").asDouble / 12).roundToInt(),
                "url" to db.url("pages/insurance/${p.str("id")}?adId=${ad.id}"),
            )
        })
    }

    // The expert opinion of the ad's model.
    route("GET", "/expert-opinion") { request, _ ->
        val ad = db.ad(request.query["adId"].orEmpty()) ?: return@route error(404, "AD_NOT_FOUND")
        val model = models.firstOrNull { it.int("makeId") == ad.makeId && it.int("modelId") == ad.modelId }
        val expert = model?.get("expert").obj() ?: return@route error(404, "NO_EXPERT_OPINION")
        ok(mapOf(
            "items" to listOfNotNull(
                mapOf("image" to db.image("models/${ad.makeId}-${ad.modelId}/expert.png")),
                expert.str("videoId")?.let { mapOf("video" to mapOf("id" to it)) },
            ),
            "payload" to mapOf("fields" to mapOf("expertOpinion" to mapOf("es3" to mapOf("fields" to mapOf(
                "likes" to mapOf("values" to expert.strings("likes")),
                "dislikes" to mapOf("values" to expert.strings("dislikes")),
            ))))),
        ))
    }

    // The financing terms of the ad, with the entry the buyer gives.
    route("GET", "/financing/ads/([^/]+)/terms") { request, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        val price = ad.financedPrice ?: ad.price
        val entry = request.query["entry"]?.toIntOrNull() ?: 0
        if (entry < 0 || entry > price * (financingConfig.int("maxEntryPercentage") ?: 50) / 100) return@route error(422, "ENTRY_OUT_OF_RANGE")
        ok(terms(ad.id, price, entry, null, null))
    }

    route("POST", "/financing/simulations") { request, _ ->
        val body = request.jsonObject
        val price = body.int("price") ?: return@route error(400, "PRICE_REQUIRED")
        val entry = body.int("downPayment") ?: 0
        val months = body.int("installments")?.takeIf { it in 12..120 } ?: return@route error(422, "INSTALLMENTS_OUT_OF_RANGE")
        if (entry < 0 || entry >= price) return@route error(422, "ENTRY_OUT_OF_RANGE")
        ok(terms(null, price, entry, months, body.str("lender")))
    }

    route("GET", "/financing/loans/([^/]+)") { _, match ->
        val loan = loans[match.groupValues[1]] ?: return@route error(404, "LOAN_NOT_FOUND")
        ok(mapOf(
            "id" to loan["id"], "url" to db.url("pages/loans/${loan["id"]}"), "state" to "PENDING", "adId" to loan["adId"],
            "createdAt" to loan["created"], "modifiedAt" to loan["created"],
        ))
    }

    // Why an ad can be reported, and the report or complaint itself.
    route("GET", "/ads/([^/]+)/report-reasons") { _, match ->
        db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        ok(reports.get("adReasons"))
    }
    for (kind in listOf("reports", "complaints")) {
        route("POST", "/ads/([^/]+)/$kind") { request, match ->
            val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
            val body = request.jsonObject
            val reason = reports.array("adReasons").map { it.asJsonObject }.firstOrNull { it.int("id") == body.int("reportId") }
                ?: return@route error(400, "UNKNOWN_REASON")
            if (reason.bool("fieldsMandatory") == true && (body.str("email").isNullOrBlank() || body.str("name").isNullOrBlank() || body.bool("tosAccepted") != true)) {
                return@route error(422, "MISSING_FIELDS")
            }
            if (reason.bool("onlyComments") == true && body.str("comment").isNullOrBlank()) return@route error(422, "COMMENT_REQUIRED")
            db.record(kind.removeSuffix("s"), "adId" to ad.id, "reportId" to reason.int("id"), "email" to body.str("email"),
                "name" to body.str("name"), "comment" to body.str("comment"))
            noContent()
        }
    }

    // The visits of an ad's detail and the calls to its seller.
    route("POST", "/hits/vehicles/([^/]+)/(page-view|call)") { _, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        db.record(match.groupValues[2], "adId" to ad.id)
        noContent()
    }
}
