// Stands in for the app's backend (shared data): the data set of stubs/data, loaded when the server starts and changed in memory by the requests, with what every part's routes need to read and answer.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.text.Normalizer
import java.text.NumberFormat
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class Ad(
    val id: String = "",
    var type: Int = 2500,
    var makeId: Int = 0,
    var modelId: Int = 0,
    var version: String = "",
    var year: Int = 0,
    var km: Int = 0,
    var price: Int = 0,
    var previousPrice: Int? = null,
    var financedPrice: Int? = null,
    var fuelTypeId: Int = 0,
    var bodyTypeId: Int = 0,
    var transmissionTypeId: Int = 0,
    var hp: Int = 0,
    var cc: Int? = null,
    var colorId: Int = 0,
    var doors: Int = 0,
    var seats: Int = 0,
    var provinceId: Int = 0,
    var city: String = "",
    /** 0 used, 1 new, 2 km 0: the ids the search's offerTypeIds carry. */
    var offerTypeId: Int = 0,
    var ecoLabelId: Int = 0,
    val dealerId: String? = null,
    val userId: String? = null,
    var images: Int = 0,
    var daysAgo: Int = 0,
    /** When the ad was first published, if it was renewed since. */
    var originalDaysAgo: Int? = null,
    var description: String = "",
    var warrantyMonths: Int? = null,
    val certified: Boolean = false,
    val equipment: List<String> = emptyList(),
    var sold: Boolean = false,
    val reservable: Boolean = false,
    val delivery: List<Int> = emptyList(),
    var featured: Boolean = false,
    var deleted: Boolean = false,
    /** Published past the user's free ads: listed once an extra ad is bought for it. */
    var pendingPayment: Boolean = false,
    var uploadedImages: MutableList<String> = mutableListOf(),
    /** The dealer filmed it: its detail's gallery ends on a video. */
    val video: Boolean = false,
)

class Dealer(
    val id: String = "",
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val web: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val street: String = "",
    val postalCode: String = "",
    val city: String = "",
    val provinceId: Int = 0,
    val lat: Double? = null,
    val lng: Double? = null,
    val plan: String = "Basic",
    val description: String? = null,
    val services: List<Map<String, String>> = emptyList(),
    val hours: Map<String, List<List<String>>> = emptyMap(),
    val storeImages: Int = 0,
    val relatedStores: List<String> = emptyList(),
)

class Favorite(val adId: String = "", var data: String = "unknown")

class User(
    val id: String = "",
    val uid: String = "",
    var email: String = "",
    var password: String = "",
    var name: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var zipCode: String? = null,
    var gender: String? = null,
    var birthDate: String? = null,
    var avatar: Boolean = false,
    val social: MutableList<String> = mutableListOf(),
    val favorites: MutableList<Favorite> = mutableListOf(),
    val consents: MutableMap<String, Boolean> = mutableMapOf(),
    var deleted: Boolean = false,
    /** The phone the user proved by SMS, and the code that proved it. */
    var verifiedPhone: String? = null,
    var verifiedCode: String? = null,
)

class Message(
    val id: String = "",
    var clientId: String? = null,
    val authorId: String = "",
    val text: String? = null,
    val type: String = "TEXT",
    val typeAttributes: Map<String, String>? = null,
    val minutesAgo: Long = 0,
    var timestamp: Long = 0,
    var read: Boolean = false,
)

class Conversation(
    val id: String = "",
    val userId: String = "",
    val adId: String = "",
    val partnerId: String = "",
    val itemType: String = "ad",
    val messages: MutableList<Message> = mutableListOf(),
)

class Alert(
    val id: String = "",
    val userId: String = "",
    var name: String = "",
    var vehicleType: Int = 2500,
    var filters: JsonObject = JsonObject(),
    var sort: JsonObject? = null,
    var mailAlert: Boolean = true,
    var pushAlert: Boolean = true,
    var mailFrequency: String = "DAILY",
    var pushFrequency: String = "REAL_TIME",
    val daysAgo: Int = 0,
)

/** One thing the app asked the backend to keep: a lead, a report, an order, a hit … */
class Record(val kind: String, val values: Map<String, Any?>)

/** The data set: stubs/data read once when the server starts, then changed in memory. */
class Db(private val server: StubServer) {
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    val sessions = mutableMapOf<String, String>() // signature → uid, of the users signed in
    val now: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES)

    private inline fun <reified T> read(name: String): T = gson.fromJson(server.load(name), object : TypeToken<T>() {}.type)

    val bconf: JsonObject = server.load("bconf").asJsonObject
    val ads: MutableList<Ad> = read("ads")
    val dealers: List<Dealer> = read("dealers")
    val users: MutableList<User> = read("users")
    val conversations: MutableList<Conversation>
    val integrations: JsonArray
    val blocked: MutableMap<String, MutableSet<String>> = mutableMapOf()
    val alerts: MutableList<Alert> = read("alerts")
    val records: MutableList<Record> = java.util.concurrent.CopyOnWriteArrayList()
    val financingConfig: JsonObject = server.load("financing").asJsonObject
    val reservations: MutableList<Reservation> = mutableListOf()

    init {
        val messaging = server.load("conversations").asJsonObject
        conversations = gson.fromJson(messaging["conversations"], object : TypeToken<MutableList<Conversation>>() {}.type)
        conversations.forEach { c -> c.messages.forEach { it.timestamp = now.minusMinutes(it.minutesAgo).toInstant().toEpochMilli() } }
        integrations = messaging["integrations"].asJsonArray
        messaging["blocked"].asJsonObject.entrySet().forEach { (user, ids) -> blocked[user] = ids.asJsonArray.map { it.asString }.toMutableSet() }
    }

    private var sequence = 0

    /** A new id, unique for the server's life. */
    fun newId(prefix: String): String = "$prefix-${++sequence}"

    fun record(kind: String, vararg values: Pair<String, Any?>): Record = Record(kind, mapOf(*values)).also { records += it }

    fun records(kind: String): List<Record> = records.filter { it.kind == kind }

    // The dictionaries

    fun list(name: String): Map<String, String> =
        bconf["lists"].asJsonObject[name]?.asJsonObject?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()

    fun makeName(id: Int): String = bconf["brands"].asJsonObject[id.toString()]?.asString.orEmpty()

    fun modelName(makeId: Int, modelId: Int): String =
        bconf["models"].asJsonObject[makeId.toString()]?.asJsonObject?.get(modelId.toString())?.asString.orEmpty()

    fun models(makeId: Int): Map<String, String> =
        bconf["models"].asJsonObject[makeId.toString()]?.asJsonObject?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()

    fun province(id: Int): String = list("provinces")[id.toString()].orEmpty()
    fun fuel(id: Int): String = list("fuel_type")[id.toString()].orEmpty()
    fun bodyType(id: Int): String = list("bodytype")[id.toString()].orEmpty()
    fun color(id: Int): String = list("colors")[id.toString()].orEmpty()
    fun transmission(id: Int): String = list("transmission")[id.toString()].orEmpty()
    fun ecoLabel(id: Int): String? = list("environmental_labels")[id.toString()]
    fun offerType(ad: Ad): String = list("offerTypeRevised")[when (ad.offerTypeId) { 1 -> "3"; 2 -> "2"; else -> "1" }].orEmpty()

    // The ads

    fun ad(id: String): Ad? = ads.firstOrNull { it.id == id && !it.deleted }

    /** The ads a search can find: published, not sold. */
    val listed: List<Ad> get() = ads.filter { !it.deleted && !it.sold && !it.pendingPayment }

    fun title(ad: Ad): String = listOf(makeName(ad.makeId), modelName(ad.makeId, ad.modelId), ad.version).filter { it.isNotEmpty() }.joinToString(" ")

    fun images(ad: Ad): List<String> = (1..ad.images).map { image("ads/${ad.id}/$it.png") } + ad.uploadedImages

    fun published(ad: Ad): OffsetDateTime = now.minusDays(ad.daysAgo.toLong())

    fun firstPublished(ad: Ad): OffsetDateTime = now.minusDays((ad.originalDaysAgo ?: ad.daysAgo).toLong())

    fun dealer(id: String?): Dealer? = dealers.firstOrNull { it.id == id }

    fun user(id: String?): User? = users.firstOrNull { it.id == id && !it.deleted }

    fun userByEmail(email: String?): User? = users.firstOrNull { !it.deleted && it.email.equals(email?.trim(), ignoreCase = true) }

    /** Who sells the ad, by the id the chat knows them by: "pro-" and the dealer's id, or the user's id. */
    fun sellerChatId(ad: Ad): String = ad.dealerId?.let { "pro-$it" } ?: ad.userId.orEmpty()

    fun chatName(chatId: String): String? =
        if (chatId.startsWith("pro-")) dealer(chatId.removePrefix("pro-"))?.name else user(chatId)?.let { listOfNotNull(it.name, it.lastName).joinToString(" ") }

    // Formats and addresses

    /** An address on this server, for images and web pages the answers point at. */
    fun url(path: String): String = server.url + path.trimStart('/')

    fun image(path: String): String = url("images/$path")

    fun euros(amount: Int): String = NumberFormat.getIntegerInstance(Locale("es", "ES")).format(amount) + " €"

    fun kms(km: Int): String = NumberFormat.getIntegerInstance(Locale("es", "ES")).format(km) + " km"

    fun iso(time: OffsetDateTime): String = time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))

    /** The time without its offset, as ISO local date-time. */
    fun local(time: OffsetDateTime): String = time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

    fun day(time: OffsetDateTime): String = time.toLocalDate().toString()

    val today: LocalDate get() = now.toLocalDate()
}

// Reading the requests

fun JsonElement?.obj(): JsonObject? = this?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asDouble.toInt() }.getOrNull() }

fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { it.isJsonPrimitive }?.let { if (it.asJsonPrimitive.isBoolean) it.asBoolean else it.asString.toBooleanStrictOrNull() }

fun JsonObject.array(key: String): List<JsonElement> = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()

fun JsonObject.ints(key: String): List<Int> = array(key).mapNotNull { e -> runCatching { e.asString.toDouble().toInt() }.getOrNull() }

fun JsonObject.strings(key: String): List<String> = array(key).mapNotNull { e -> e.takeIf { it.isJsonPrimitive }?.asString }

/** The form fields of an application/x-www-form-urlencoded body. */
val StubServer.Request.form: Map<String, String>
    get() = body.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "")
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }

/** The body as a JSON object; an empty or non-object body gives an empty one. */
val StubServer.Request.jsonObject: JsonObject
    get() = runCatching { json.obj() }.getOrNull() ?: JsonObject()

/** Lower case, without accents: how texts are compared. */
fun String.plain(): String = Normalizer.normalize(lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")

// Answering

fun StubServer.ok(body: Any?) = StubServer.Response(200, db.gson.toJson(body))

fun noContent() = StubServer.Response(204, "")

/** A refusal with the error code the app reads from the body ("code"). */
fun StubServer.error(status: Int, code: String, description: String = code) =
    StubServer.Response(status, db.gson.toJson(mapOf("code" to code, "description" to description)))
