// Stands in for the app's backend (part start): the splash campaigns, the bconf dictionaries, the images and the web pages the answers point at.
package stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

fun StubServer.startRoutes() {
    val splash = load("splash").asJsonObject

    // The campaigns with their dates; the app shows the first one running now.
    route("GET", "/splash-advertising/campaigns") { _, _ ->
        ok(mapOf("campaigns" to splash.array("campaigns").map { it.asJsonObject }.map { c ->
            val id = c.str("id")!!
            mapOf(
                "id" to id,
                "startDate" to db.iso(db.now.minusDays((c.int("startDaysAgo") ?: 0).toLong())),
                "endDate" to db.iso(c.int("endInDays")?.let { db.now.plusDays(it.toLong()) } ?: db.now.minusDays((c.int("endDaysAgo") ?: 0).toLong())),
                "imageUrl" to db.image("splash/$id.png"),
                "impressionTrackingUrl" to db.image("splash/$id/impression.png"),
            )
        }))
    }

    // What changed in the dictionaries since the version the app holds: all of them, or nothing.
    route("POST", "/bconf") { request, _ ->
        val version = db.bconf.str("version")
        if (request.jsonObject.str("version") == version) ok(mapOf("version" to version)) else ok(db.bconf)
    }

    // Any image: a plain placeholder, its colour taken from the path so that pictures differ.
    route("GET", "/images/.+") { request, _ -> StubServer.Response(200, placeholderPng(request.path.hashCode()), "image/png") }

    // The web pages the answers link to (payments, legal texts, landing pages …): a plain page that names it.
    route("GET", "/pages/.+") { request, _ ->
        val title = request.path.removePrefix("/pages/").split('/').joinToString(" · ") { it.replace('-', ' ') }
        page(title, request.query.entries.joinToString("<br>") { "${it.key}: ${it.value}" })
    }
}

fun page(title: String, text: String) =
    StubServer.Response(200, "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>", "text/html; charset=utf-8")

/** A 160×120 PNG of one muted colour picked by seed, with a darker band across its lower third. */
fun placeholderPng(seed: Int): ByteArray {
    val w = 160
    val h = 120
    val palette = listOf(0x8FA3BF, 0xA7BF8F, 0xBFA58F, 0xB08FBF, 0x8FBFB5, 0xBFBB8F, 0x9A9A9A)
    val rgb = palette[Math.floorMod(seed, palette.size)]
    val raw = ByteArrayOutputStream()
    for (y in 0 until h) {
        raw.write(0)
        val shade = if (y > h * 2 / 3) 0.8 else 1.0
        repeat(w) { for (shift in intArrayOf(16, 8, 0)) raw.write(((rgb shr shift and 0xFF) * shade).toInt()) }
    }
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        data.writeInt(body.size)
        val bytes = type.toByteArray() + body
        data.write(bytes)
        data.writeInt(CRC32().apply { update(bytes) }.value.toInt())
    }
    chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
    chunk("IDAT", ByteArrayOutputStream().also { z -> DeflaterOutputStream(z).use { it.write(raw.toByteArray()) } }.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}
