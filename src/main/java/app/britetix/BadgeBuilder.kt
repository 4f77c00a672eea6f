package app.britetix

import android.content.Context
import app.filter.actions.FilterKind
import filtercatalog.FilterMap
import app.filter.state.BadgeConfig
import app.form.model.FilterEntry
import app.form.model.isEmpty
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import coches.net.R
import model.SellerType

class BadgeBuilder(val context: Context, val bconf: BadgeConfig) {

    fun buildBadges(filter: SearchFilter): List<BriteTix> {
        val r: MutableList<BriteTix?> = mutableListOf()

        val brandBadges = filter.entries.mapNotNull {
            val entry: FilterEntry = it
            val parts: MutableList<String?> = mutableListOf()
            if (!"0".equals(entry.brand, true)) {
                parts += bconf.brands()[entry.brand];

                if (!"0".equals(entry.model, true)) {
                    parts += bconf.models()[entry.model];
                }
            }
            if (!entry.modelVersion.isBlank()) {
                parts += entry.modelVersion
            }
            val s = parts.joinToString(" ")
            if (s.isNotBlank())
                BriteTix(s, FilterKind.BRAND) { it.copy(entries = it.entries - entry) }
            else
                null
        }
        r += brandBadges

        if (!filter.price.isEmpty()) r += formatRangeFromConfig(filter.price!!, bconf.map("prices3000"), "")
            ?.let { BriteTix(it, FilterKind.PRICE_MAX) { it.copy(price = null) } }
        filter.provinces.forEach { prov ->
            bconf.map("provinces")[prov]
                ?.let { BriteTix(it, FilterKind.PROVINCES) { it.copy(provinces = it.provinces - prov) } }
                ?.also { r += it }
        }
        if (filter.onlyPeninsula) {
            val provText = context.getString(R.string.filter_txt_onlypeninsula)
            r += BriteTix(provText, FilterKind.PROVINCES) { it.copy(onlyPeninsula = false) }
        }

        if (!"0".equals(filter.fuelType, true))
            bconf.map("fuel_type")[filter.fuelType]
                ?.let { BriteTix(it, FilterKind.FUEL_TYPES) { it.copy(fuelType = "0") } }
                ?.also { r += it }

        if (!filter.year.isEmpty()) with(filter.year!!) {
            r += formatRange(min, max, "$min", "$max", "")
                ?.let { BriteTix(it, FilterKind.YEAR_MAX) { it.copy(year = null) } }
        }

        if (!filter.km.isEmpty()) r += formatRangeFromConfig(filter.km!!, bconf.map(""), "")
            ?.let { BriteTix(it, FilterKind.KM_MAX) { it.copy(km = null) } }

        if (!filter.cylinders.isEmpty()) r += formatRangeFromConfig(filter.cylinders!!, bconf.map("litres3000"), "")
            ?.let { BriteTix(it, FilterKind.CYLINDER_MAX) { it.copy(cylinders = null) } }

        filter.trunk?.takeIf { !it.isEmpty() }?.let {
            val trunkText: String? = with(it) {
                when {
                    max in (1..199) -> "Maletero Pequeño"
                    max in (200..399) -> "Maletero Mediano"
                    min >= 400 -> "Maletero Grande"
                    else -> null
                }
            }
            trunkText?.let { r += BriteTix(it, FilterKind.TRUNK_CAPACITY) { it.copy(trunk = null) } }
        }

        if (!"0".equals(filter.sellerType, true)) {
            val sellerType = SellerType.fromValue(filter.sellerType)
            val txt = when (sellerType) {
                SellerType.PARTICULAR -> context.getString(R.string.private_user)
                SellerType.PROFESIONAL -> context.getString(R.string.profesional_user)
                else -> null
            }
            txt?.let { r += BriteTix(it, FilterKind.SELLER_TYPE) { it.copy(sellerType = "0") } }
        }

        filter.bodyTypes.forEach { tipo ->
            bconf.map("bodytype")[tipo]
                ?.let { BriteTix(it, FilterKind.BODY_TYPES) { filter.copy(bodyTypes = filter.bodyTypes - tipo) } }
                ?.also { r += it }
        }

        if (filter.warranty)
            r += BriteTix("con Garantía", FilterKind.WARRANTY) { it.copy(warranty = false) }

        if (filter.hasPhoto)
            r += BriteTix("Sólo anuncios con foto", FilterKind.HAS_PHOTO) { it.copy(hasPhoto = false) }

        filter.offerTypes.forEach { item ->
            bconf.map("offerTypeRevised")[item]
                ?.let { BriteTix(it, FilterKind.OFFER_TYPE) { it.copy(offerTypes = it.offerTypes - item) } }
                ?.also { r += it }
        }

        return r.filterNotNull()
    }

    companion object {
        fun formatRange(min2: Int, max2: Int, min3: String?, max3: String?, suffix: String): String? =
            when {
                (min2 != 0 && max2 == 0) -> "Desde ${min3} ${suffix}"
                (min2 == 0 && max2 != 0) -> "Hasta ${max3} ${suffix}"
                else -> "${min3}${max3} ${suffix}"
            }.let {
                if (it.isNotEmpty()) it else null
            }

        fun formatRangeFromConfig(rf: RangeFilter, prices3000: FilterMap, suffix: String): String? =
            with(rf) { formatRange(min, max, prices3000["$min"], prices3000["$max"], suffix) }
    }
}
