/*
 * Builds a SearchParams value from a saved ad search by flattening its filter into joined ID
 * strings, dictionary-resolved labels and string range bounds, and also holds small exception,
 * equality and suspend helpers. The companion functions keep no state; buildSearchParams reads the
 * filter once and passes everything positionally, so its argument order must match the
 * SearchParams constructor. The instance side chooses its zza_3 result by the variant given at
 * construction and passes JSON responses to cl_2. Its cache methods store nothing: getCacheFile
 * always returns null and cacheResponse ignores its input.
 */
package search.params

import app.filter.state.BadgeConfig
import app.form.model.AdSearch
import cache.FileCache
import com.google.android.gms.internal.ads.Ah_2
import com.google.android.gms.internal.ads.R30
import com.google.android.gms.internal.ads.U40
import com.google.android.gms.internal.ads.cl_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.S4_2
import com.google.android.gms.internal.measurement.T4_2
import entries.CacheEntry
import fs.s0_2
import java.io.File
import keys.CacheKey
import layout.EdgeInsets
import org.json.JSONObject
import searcher.SearchParams
import supplier.ValueSupplier

/**
 * variant is fixed at construction and only zza_3 reads it.
 */
class SearchParamsFactory(val variant: Int) : FileCache, ValueSupplier, Ah_2 {
    companion object {
        /**
         * Only the first EdgeInsets argument receives sides; the other three are always 0, so
         * createInsets(8f) gives EdgeInsets(8f, 0, 0, 0).
         */
        fun createInsets(sides: Float): EdgeInsets =
            EdgeInsets(sides, 0, 0, 0)

        // Runs the block; a failure other than the given cause gets that cause attached as suppressed.
        suspend fun runSuspendCatching(
            scope: s0_2,
            block: suspend s0_2.(Throwable?) -> Unit,
            finallyBlock: Throwable?
        ) {
            try {
                // finallyBlock is handed to the block as its Throwable? argument, so the block can
                // see the earlier cause.
                block.invoke(scope, finallyBlock)
            } catch (t: Throwable) {
                // A null finallyBlock skips this step, and the caught throwable is rethrown
                // unchanged.
                finallyBlock?.let { primary ->
                    if (primary !== t) {
                        // The identity check matters because addSuppressed throws
                        // IllegalArgumentException when a throwable is asked to suppress itself.
                        t.addSuppressed(primary)
                    }
                }

                // The caught throwable is always rethrown, so a failure is never swallowed; a
                // block that completes normally returns nothing.
                throw t
            }
        }

        /**
         * Every field comes from search.filter and badge lookups; search and list pass straight
         * through and page becomes a string. Unset ranges become empty strings, while zero custom
         * bounds become null.
         */
        fun buildSearchParams(
            search: AdSearch,
            list: ArrayList<*>,
            page: Int,
            badge: BadgeConfig
        ): SearchParams {
            val f = search.filter
            // Resolve the province IDs to their names
            val provinces = f.provinceIds.mapNotNull { id ->
                val resolved = badge.dictionary("provinces").lookup(id) as String?
                resolved
            }.let { names -> names.joinToString(",") }

            // The raw province IDs
            val subIds = f.provinceIds.joinToString(":")

            // The ID list goes to subscriptionLabel either way; a "10" entry only adds the
            // "subscription:" prefix to that label.
            val hasSubscription = f.subscriptionIds.any { it == "10" }
            val subscriptionList =
                if (hasSubscription) "subscription:${badge.subscriptionLabel(f.subscriptionIds)}" else badge.subscriptionLabel(f.subscriptionIds)

            // Raw site and price IDs
            val siteIds = if (f.filterEntries.isEmpty()) emptyList() else f.filterEntries.map { it.siteId }
            val priceKeys = if (f.filterEntries.isEmpty()) emptyList() else f.filterEntries.map { it.priceId }
            // Map those same IDs to readable strings
            val sites = if (f.filterEntries.isEmpty()) emptyList() else f.filterEntries.map { badge.siteName(it.siteId) }
            val prices = if (f.filterEntries.isEmpty()) emptyList() else f.filterEntries.map { badge.priceLabel(it.priceId) }

            // An unknown or missing fuel ID yields "" rather than null.
            val fuelName: String = badge.dictionary("fuel_type").lookup(f.fuelTypeId) as String? ?: ""
            // Custom ranges; a zero bound means unset
            val yCustomFrom = f.customYear?.min()
            // takeIf turns a zero bound into null, so a customPrice with min 0 and max 50000 gives
            // pCustomFrom null and pCustomTo 50000.
            val pCustomFrom = f.customPrice.let { r -> r.min().takeIf { it != 0 } }
            val pCustomTo = f.customPrice.let { r -> r.max().takeIf { it != 0 } }
            val newCustomFrom = f.newStartRange.let { r -> r.max().takeIf { it != 0 } }
            val newCustomTo = f.newEndRange.let { r -> r.max().takeIf { it != 0 } }

            // Title keywords & sellers
            val title = f.titleKeywords.map { it.lowercase() }
            // Only the first seller's ID is used, or "" when there are none, whereas sellerKey
            // keeps every non-null key.
            val sellerId = f.sellers.firstOrNull()?.sellerId ?: ""
            val sellerKey = f.sellers.mapNotNull { it.sellerKey }
            // Serialize Body Type (Handle the List<String> -> String conversion)
            val bodyTypeStrings = f.bodyTypeIds.mapNotNull { id -> badge.dictionary("bodytype").lookup(id) as String? }
            // Resolved names are comma-joined and raw IDs colon-joined, the same split used for
            // provinces and subIds.
            val bodyType = bodyTypeStrings.joinToString(",")
            val bodyTypeIds = f.bodyTypeIds.joinToString(":")
            // Lowercase the transmission keys
            val transmissionKeys = if (f.filterEntries.isEmpty()) "" else f.filterEntries.map { it.transmissionKey.lowercase() }.joinToString(":")
            // sellerType cannot equal both "0" and "1", so at most one of the two km pairs below
            // gets filled; any other value leaves both empty.
            val isPrivate = f.sellerType == "0"
            val showSellers = f.sellerType == "1"
            val km = f.kmRange
            val now = f.nowRange
            val year = f.yearRange
            val mo = f.monthRange
            val hp = f.powerRange
            val new = f.newRange
            val cc = f.ccRange
            val kw = f.kwRange
            val other = f.secondaryRange
            val specific_fuels_IDs = if (f.specificFuelIds.isEmpty()) emptyList() else f.specificFuelIds.map { it }
            val specific_fuels = f.specificFuel ?: ""

            val transNow = f.transNow
            val transUsed = f.transUsed
            val onOffer = f.onOffer

            // Arguments are positional, so moving one shifts every later field. Each range pair
            // sends min and max only when isUnset is false, else two empty strings. fuelsTo and
            // fuelsFrom give null when null or empty and are otherwise parsed with toInt.
            return SearchParams(
                provinces,
                sites,
                prices,
                fuelName,
                yCustomFrom,
                pCustomFrom,
                pCustomTo,
                newCustomFrom,
                newCustomTo,
                f.models,
                bodyType,
                transmissionKeys,
                subscriptionList,
                f.subscriptionIds,
                f.specificFuelTypeId,
                title,
                f.extraKeywords,
                sellerId,
                sellerKey,
                subIds,
                siteIds,
                priceKeys,
                f.fuelTypeId,
                bodyTypeIds,
                f.transmissionTypeId,

                if (isPrivate && !km.isUnset()) km.min().toString() else "",
                if (isPrivate && !km.isUnset()) km.max().toString() else "",

                if (showSellers && !km.isUnset()) km.min().toString() else "",
                if (showSellers && !km.isUnset()) km.max().toString() else "",

                if (showSellers && !now.isUnset()) now.min().toString() else "",
                if (showSellers && !now.isUnset()) now.max().toString() else "",

                if (!year.isUnset()) year.min().toString() else "",
                if (!year.isUnset()) year.max().toString() else "",

                if (!mo.isUnset()) mo.min().toString() else "",
                if (!mo.isUnset()) mo.max().toString() else "",

                if (!hp.isUnset()) hp.min().toString() else "",
                if (!hp.isUnset()) hp.max().toString() else "",

                if (!new.isUnset()) new.min().toString() else "",
                if (!new.isUnset()) new.max().toString() else "",

                if (!cc.isUnset()) cc.min().toString() else "",
                if (!cc.isUnset()) cc.max().toString() else "",

                if (!kw.isUnset()) kw.min().toString() else "",
                if (!kw.isUnset()) kw.max().toString() else "",

                transNow,
                transUsed,
                onOffer,
                showSellers,
                if (!other.isUnset()) other.min().toString() else "",
                if (!other.isUnset()) other.max().toString() else "",
                specific_fuels,
                specific_fuels_IDs,
                f.category,
                search,
                list,
                page.toString(),
                f.fuelsTo.let { if (!it.isNullOrEmpty()) it.toInt() else null },
                if (!f.fuelsFrom.isNullOrEmpty()) f.fuelsFrom?.toInt() else null,
                f.vehicleType,
                f.numPlaces,
            )
        }

        /**
         * Reads the R30 held in t at offset; when zzc() returns false it is replaced by
         * zzf(newSize). newSize is 10 for size 0 and double otherwise, so a size of 6 gives 12.
         */
        fun ensureMutableList(t: Any, offset: Long): R30 {
            var r30 = U40.k(t, offset) as R30
            if (!r30.zzc()) {
                val size = r30.size
                val newSize = if (size == 0) 10 else size + size
                r30 = r30.zzf(newSize)

                // Writing back at the same offset makes later reads of t see the new list rather
                // than only this caller.
                U40.s(t, offset, r30)
            }

            return r30
        }

        fun requireNonNull(src: Any?, msg: String) {
            if (src == null)
                throw NullPointerException(msg)
        }

        /**
         * The reference check covers two nulls; otherwise a's equals decides, and a null a with a
         * non-null b gives false.
         */
        fun areEqualNullable(a: Any?, b: Any?): Boolean {
            return a === b || (a != null && a.equals(b))
        }

        fun checkNonNullReturn(instance: Any?) {
            if (instance == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * cls only names the class in the message; canonicalName is null for anonymous or local
         * classes, which gives "null must be set".
         */
        fun checkFieldSet(cls: Class<*>, instance: Any?) {
            if (instance == null) {
                throw IllegalStateException(cls.canonicalName + " must be set")
            }
        }
    }

    // Variant 5 reads from T4_2, every other variant from C4_2
    override fun zza_3(): Any? =
        when (variant) {
            // Both branches cast the value from get(); a value of another type throws
            // ClassCastException.
            5 -> (T4_2.b.get() as S4_2).zzb()
            else -> (C4_2.b.get() as F4_2).zzaa()
        }

    /**
     * variant is ignored here; every response goes to cl_2.
     */
    override fun a(response: JSONObject): Any? =
        cl_2(response)

    /**
     * With no file ever returned and cacheResponse dropping its data, nothing is read from or
     * written to disk through this class.
     */
    override fun getCacheFile(params: CacheKey?): File? = null
    override fun cacheResponse(params: CacheKey?, decodedData: CacheEntry?) {}
}
