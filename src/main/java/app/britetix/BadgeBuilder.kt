/*
 * Turns a SearchFilter into a list of removable chips, one per active criterion, with labels from
 * BadgeConfig lookup maps and string resources. buildBadges visits the criteria in a fixed order,
 * from brand entries through price and provinces to offer types, so the chips appear in that
 * order. Each BriteTix carries a lambda that takes a filter and returns a copy with only its own
 * criterion cleared.
 */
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
        // The nullable element type lets the ?.let results below be appended directly; the nulls
        // are dropped at the end by filterNotNull.
        val badges: MutableList<BriteTix?> = mutableListOf()

        val brandBadges = filter.entries.mapNotNull {
            val entry: FilterEntry = it
            val parts: MutableList<String?> = mutableListOf()
            // Brand and model use "0", compared case-insensitively, as the unset value; the model
            // is only looked up when a brand is set, while the version is appended either way.
            if (!"0".equals(entry.brand, true)) {
                parts += bconf.brands()[entry.brand];

                if (!"0".equals(entry.model, true)) {
                    parts += bconf.models()[entry.model];
                }
            }
            if (!entry.modelVersion.isBlank()) {
                parts += entry.modelVersion
            }
            // Example: a brand and model that map to X and Y, with version Z, give "X Y Z"; an
            // entry with nothing set gives a blank label and no chip.
            val label = parts.joinToString(" ")
            if (label.isNotBlank())
                // Inside the onDelete lambda, it is the filter passed to the lambda, not the
                // entry; list minus removes the first entry equal to this one.
                BriteTix(label, FilterKind.BRAND) { it.copy(entries = it.entries - entry) }
            else
                null
        }
        badges += brandBadges

        if (!filter.price.isEmpty()) badges += formatRangeFromConfig(filter.price!!, bconf.map("prices3000"), "")
            ?.let { BriteTix(it, FilterKind.PRICE_MAX) { it.copy(price = null) } }
        // A province whose code has no label in the map produces no chip.
        filter.provinces.forEach { prov ->
            bconf.map("provinces")[prov]
                ?.let { BriteTix(it, FilterKind.PROVINCES) { it.copy(provinces = it.provinces - prov) } }
                ?.also { badges += it }
        }
        if (filter.onlyPeninsula) {
            val provText = context.getString(R.string.filter_txt_onlypeninsula)
            badges += BriteTix(provText, FilterKind.PROVINCES) { it.copy(onlyPeninsula = false) }
        }

        if (!"0".equals(filter.fuelType, true))
            bconf.map("fuel_type")[filter.fuelType]
                ?.let { BriteTix(it, FilterKind.FUEL_TYPES) { it.copy(fuelType = "0") } }
                ?.also { badges += it }

        // Year bounds are shown as raw numbers rather than config labels, e.g. min 2015 and max 0
        // give "Desde 2015 ".
        if (!filter.year.isEmpty()) with(filter.year!!) {
            badges += formatRange(min, max, "$min", "$max", "")
                ?.let { BriteTix(it, FilterKind.YEAR_MAX) { it.copy(year = null) } }
        }

        if (!filter.km.isEmpty()) badges += formatRangeFromConfig(filter.km!!, bconf.map("kms3000"), "")
            ?.let { BriteTix(it, FilterKind.KM_MAX) { it.copy(km = null) } }

        if (!filter.cylinders.isEmpty()) badges += formatRangeFromConfig(filter.cylinders!!, bconf.map("litres3000"), "")
            ?.let { BriteTix(it, FilterKind.CYLINDER_MAX) { it.copy(cylinders = null) } }

        filter.trunk?.takeIf { !it.isEmpty() }?.let {
            val trunkText: String? = with(it) {
                // The first match wins: max 150 gives the small label, max 250 the medium one, and
                // min 450 with max 0 the large one; a range from 100 to 500 matches nothing and
                // gets no chip.
                when {
                    max in (1..199) -> "Maletero Pequeño"
                    max in (200..399) -> "Maletero Mediano"
                    min >= 400 -> "Maletero Grande"
                    else -> null
                }
            }
            trunkText?.let { badges += BriteTix(it, FilterKind.TRUNK_CAPACITY) { it.copy(trunk = null) } }
        }

        if (!"0".equals(filter.sellerType, true)) {
            val sellerType = SellerType.fromValue(filter.sellerType)
            // Only these two seller types map to text; any other value yields no chip.
            val txt = when (sellerType) {
                SellerType.PARTICULAR -> context.getString(R.string.private_user)
                SellerType.PROFESIONAL -> context.getString(R.string.profesional_user)
                else -> null
            }
            txt?.let { badges += BriteTix(it, FilterKind.SELLER_TYPE) { it.copy(sellerType = "0") } }
        }

        filter.bodyTypes.forEach { tipo ->
            bconf.map("bodytype")[tipo]
                ?.let { BriteTix(it, FilterKind.BODY_TYPES) { filter.copy(bodyTypes = filter.bodyTypes - tipo) } }
                ?.also { badges += it }
        }

        if (filter.warranty)
            badges += BriteTix("con Garantía", FilterKind.WARRANTY) { it.copy(warranty = false) }

        if (filter.hasPhoto)
            badges += BriteTix("Sólo anuncios con foto", FilterKind.HAS_PHOTO) { it.copy(hasPhoto = false) }

        filter.offerTypes.forEach { item ->
            bconf.map("offerTypeRevised")[item]
                ?.let { BriteTix(it, FilterKind.OFFER_TYPE) { it.copy(offerTypes = it.offerTypes - item) } }
                ?.also { badges += it }
        }

        return badges.filterNotNull()
    }

    companion object {
        /**
         * Zero means an open bound, so min 5000 with max 0 gives "Desde <minText> " and min 0 with
         * max 20000 gives "Hasta <maxText> "; otherwise both texts are joined with a dash, and the
         * suffix always follows a space.
         */
        fun formatRange(min: Int, max: Int, minText: String?, maxText: String?, suffix: String): String? =
            when {
                (min != 0 && max == 0) -> "Desde ${minText} ${suffix}"
                (min == 0 && max != 0) -> "Hasta ${maxText} ${suffix}"
                else -> "${minText} - ${maxText} ${suffix}"
            }.let {
                if (it.isNotEmpty()) it else null
            }

        /**
         * Bound labels are looked up in the config map by the bound's decimal string, so min 3000
         * looks up "3000".
         */
        fun formatRangeFromConfig(range: RangeFilter, labels: FilterMap, suffix: String): String? =
            with(range) { formatRange(min, max, labels["$min"], labels["$max"], suffix) }
    }
}
