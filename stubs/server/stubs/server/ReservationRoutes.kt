// Stands in for the app's backend (part reservation): reserving an ad, the buyer's e-mail confirmation, the payment and its reference, and giving the reservation up.
package stubs.server

import java.time.OffsetDateTime

class Reservation(val id: String, val adId: String, val created: OffsetDateTime) {
    /** PENDING, PAYMENT_STARTED, PAID, CANCELLED or REJECTED. */
    var status = "PENDING"
    var emailConfirmed = false
    var reference: String? = null
}

fun StubServer.reservationRoutes() {
    fun reservation(id: String) = db.reservations.firstOrNull { it.id == id }
    val active = setOf("PENDING", "PAYMENT_STARTED", "PAID")

    // The conditions the buyer accepts before paying, with the amount of financing.json.
    route("GET", "/texts/financing/reservation-terms.md") { _, _ ->
        val amount = db.financingConfig.int("reservationAmount") ?: 0
        StubServer.Response(200, "La reserva cuesta $amount € y se descuenta del precio del vehículo. " +
            "Si la compra no se completa, te devolvemos los $amount €.", "text/markdown; charset=utf-8")
    }

    route("POST", "/reservations") { request, _ ->
        val ad = db.ad(request.jsonObject.str("adId").orEmpty()) ?: return@route error(404, "AD_NOT_FOUND")
        if (!ad.reservable || ad.sold) return@route error(422, "AD_NOT_RESERVABLE")
        if (db.reservations.any { it.adId == ad.id && it.status in active }) return@route error(409, "AD_ALREADY_RESERVED")
        val reservation = Reservation(db.newId("reservation"), ad.id, db.now).also { db.reservations += it }
        ok(mapOf("id" to reservation.id, "adId" to ad.id, "paymentUrl" to db.url("pages/reservations/${reservation.id}/payment")))
    }

    // The link of the e-mail the buyer gets: opening it confirms the reservation.
    route("GET", "/pages/reservations/([^/]+)/confirm") { _, match ->
        val reservation = reservation(match.groupValues[1]) ?: return@route page("Reserva no encontrada", "")
        reservation.emailConfirmed = true
        page("Reserva confirmada", "Vuelve a la app para pagar la reserva.")
    }

    route("GET", "/reservations/([^/]+)/email-confirmation") { _, match ->
        val reservation = reservation(match.groupValues[1]) ?: return@route error(404, "RESERVATION_NOT_FOUND")
        ok(mapOf("reservationId" to reservation.id.takeIf { reservation.emailConfirmed }, "confirmed" to reservation.emailConfirmed))
    }

    route("POST", "/reservations/([^/]+)/payment") { _, match ->
        val reservation = reservation(match.groupValues[1]) ?: return@route error(404, "RESERVATION_NOT_FOUND")
        if (!reservation.emailConfirmed) return@route error(409, "EMAIL_NOT_CONFIRMED")
        if (reservation.status !in setOf("PENDING", "PAYMENT_STARTED")) return@route error(409, "RESERVATION_${reservation.status}")
        reservation.status = "PAYMENT_STARTED"
        ok(mapOf("url" to db.url("pages/reservations/${reservation.id}/pay")))
    }

    for ((action, status) in listOf("do-not-pay" to "CANCELLED", "reject" to "REJECTED")) {
        route("POST", "/reservations/([^/]+)/$action") { _, match ->
            val reservation = reservation(match.groupValues[1]) ?: return@route error(404, "RESERVATION_NOT_FOUND")
            if (reservation.status == "PAID") return@route error(409, "RESERVATION_PAID")
            reservation.status = status
            noContent()
        }
    }

    // The payment's reference, sent when the payment page is done: the reservation being paid is paid.
    route("POST", "/reservations/external-reference") { request, _ ->
        val reference = request.jsonObject.str("reference")?.takeIf { it.isNotBlank() } ?: return@route error(400, "REFERENCE_REQUIRED")
        val reservation = db.reservations.lastOrNull { it.status == "PAYMENT_STARTED" } ?: return@route error(404, "NO_PAYMENT_STARTED")
        reservation.status = "PAID"
        reservation.reference = reference
        noContent()
    }
}
