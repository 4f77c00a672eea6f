/*
 * Translates an ad search's filter form into the request DTO for the listing search.
 * buildSearchDto fixes pagination and sort, then buildFiltersDto turns each form field into id
 * lists or ranges. Across both, nullIfZero treats 0 as unset and parseIntList treats empty, lone
 * "0" or lone "" lists as no selection. Many filter slots are sent as constant null, false or
 * empty values.
 */
package app.form.model

import app.filter.state.BadgeConfig
import coches.net.adList.model.dto.CategoriesDTO
import coches.net.adList.model.dto.FiltersDTO
import coches.net.adList.model.dto.PaginationDTO
import coches.net.adList.model.dto.RangeDTO
import coches.net.adList.model.dto.SearchDTO
import coches.net.adList.model.dto.SortDTO
import coches.net.adList.model.dto.VehiclesDTO

/**
 * Only 0 becomes null; null and every other value, negatives included, pass through unchanged.
 */
fun nullIfZero(v: Int?) = if (v in 0..0) null else v

/**
 * Any other list is parsed entry by entry with toInt, which throws NumberFormatException on a
 * blank or non-numeric entry, e.g. ["1", ""].
 */
fun parseIntList(list: List<String>?): List<Int> =
    list
        ?.takeIf { it.isNotEmpty() && it != listOf("0") && it != listOf("") }
        ?.map { it.toInt() }
        ?: emptyList()

/**
 * Price, financed price, year, km, power, cylinders and seats fall back to RangeDTO(null, null)
 * when unset, while displacement and trunk stay null.
 */
fun buildFiltersDto(
    minId: Int?,
    maxId: Int?,
    filter: SearchFilter,
    bconf: BadgeConfig,
): FiltersDTO {
    // A minId of 0 is dropped, but a non-null maxId is kept as given, even 0.
    val categories = CategoriesDTO(
        listOfNotNull(
            minId?.takeIf { it != 0 }
        ),
        listOfNotNull(maxId),
        emptyList()
    )
    // Each form code expands to a list of ids and unknown codes are skipped, e.g. ["2", "3"] gives
    // [2, 3, 4, 5, 1].
    val offerTypeIds = filter.offerTypes
        .mapNotNull {
            when (it) {
                "1" -> listOf(0)
                "2" -> listOf(2, 3, 4, 5, )
                "3" -> listOf(1)
                else -> null
            }
        }
        .let {
            it.flatten()
        }
    // One vehicle per entry; brand and model ids that are 0 or unparsable become null, and a
    // non-empty model string is also looked up in bconf.models().
    val vehicles: List<VehiclesDTO> = filter.entries.map { entry ->
        VehiclesDTO(
            nullIfZero(entry.brand.toIntOrNull()),
            nullIfZero(entry.model.toIntOrNull()),
            entry.model.takeIf { it.isNotEmpty() }?.let { bconf.models()[it] },
            entry.modelVersion.takeIf { it.isNotEmpty() },
            null,
        )
    }

    // The cash price and the financed price are separate ranges.
    val price: RangeDTO = (filter.price ?: RangeFilter())
        .run {
                RangeDTO(nullIfZero(min), nullIfZero(max))
        }

    // A financed range object, even with empty bounds, also sets isFinancedPrice below.
    val financedPrice: RangeDTO = (filter.financedPrice ?: RangeFilter())
        .run {
                RangeDTO(nullIfZero(min), nullIfZero(max))
        }

    val privatePrice = RangeDTO(null, null)
    val year = (filter.year ?: RangeFilter()).let {
        RangeDTO(nullIfZero(it.min), nullIfZero(it.max))
    }
    val km = (filter.km ?: RangeFilter()).let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val makeIds = parseIntList(filter.entries.map { it.brand })
    val modelIds = parseIntList(filter.entries.map { it.model })
    val colors = filter.colors
    val bodyTypeIds = parseIntList(filter.bodyTypes)
    val equipments = emptyList<String>()
    val environmentalLabelIds = parseIntList(filter.environmentalLabels)
    // A non-empty fuelTypes list wins; otherwise the single fuelType is wrapped, so "0" or ""
    // there yields no ids.
    val fuelTypeIds = parseIntList(filter.fuelTypes.ifEmpty { listOf(filter.fuelType) })
    val hp = (filter.power ?: RangeFilter()).let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val cylinders = (filter.cylinders ?: RangeFilter()).let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val doors = null
    val seats = (filter.seats ?: RangeFilter()).let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val cityId = null
    val provinceIds = parseIntList(filter.provinces)
    // An unparsable or 0 seller type becomes null; transmissionTypeId below follows the same rule.
    val sellerTypeId = nullIfZero(filter.sellerType.toIntOrNull())
    val isZeroKm = filter.km0
    val isFinancedPrice = filter.financedPrice != null
    val onlyPeninsula = filter.onlyPeninsula
    val isCertified = filter.certified
    val isUpholstered = false
    val age = RangeDTO(null, null)
    // Unlike cylinders above, this is null rather than an empty range when no cylinders filter is
    // set.
    val displacement = filter.cylinders?.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val transmissionTypeId = nullIfZero(filter.transmissionType.toIntOrNull())
    val warrantyMonths = RangeDTO(null, null)
    val hasWarranty = filter.warranty
    val localOffers = null
    val priceType = null
    val purchaseType = null
    val selfManaged = null
    val auctionTypeIds: List<String>? = null
    // A set photo flag sends the fixed range (3, 5); otherwise no photo range is sent.
    val photos = if (filter.hasPhoto) RangeDTO(3, 5) else null
    val hasPhotos = null
    // A single extra becomes a one-element list; none gives null.
    val equipmentAndOptions = filter.extra?.let { listOf(it) }
    val cv = null
    val garageTrunk = null
    // A 0 bound becomes an open end, so TrunkRange.highRange (400, 0) is sent as min 400 with no
    // max.
    val trunkVolume = filter.trunk?.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val privateOwners: RangeDTO? = null
    val minDealerCount: RangeDTO? = null
    val isVatDeductible = filter.vatDeductible

    val badUnitedKingdomPlate = false
    // Arguments are positional, so their order must match the FiltersDTO constructor exactly;
    // filter.text is passed last unchanged.
    return FiltersDTO(
        categories,
        offerTypeIds,
        null,
        vehicles,
        price,
        financedPrice,
        privatePrice,
        year,
        km,
        makeIds,
        modelIds,
        colors,
        bodyTypeIds,
        equipments,
        environmentalLabelIds,
        fuelTypeIds,
        hp,
        cylinders,
        doors,
        seats,
        cityId,
        provinceIds,
        sellerTypeId,
        isZeroKm,
        isFinancedPrice,
        onlyPeninsula,
        isCertified,
        isUpholstered,
        age,
        displacement,
        transmissionTypeId,
        warrantyMonths,
        hasWarranty,
        localOffers,
        priceType,
        purchaseType,
        selfManaged,
        auctionTypeIds,
        photos,
        equipmentAndOptions,
        hasPhotos,
        cv,
        garageTrunk,
        trunkVolume,
        privateOwners,
        minDealerCount,
        isVatDeductible,
        badUnitedKingdomPlate,
        filter.text,
    )
}

/**
 * Requests page 1 with 18 results, maps the order code through OrderValue.sortKey for the vehicle
 * type, and passes 3000 as the category minimum and the vehicle type id as the maximum.
 */
fun AdSearch.buildSearchDto(bconf: BadgeConfig): SearchDTO {
    val pagination = PaginationDTO(1, 18)
    val sort = SortDTO(if (order.ascending) "asc" else "desc", OrderValue.sortKey(order.code, vehicleType))
    val filters = buildFiltersDto(minId = 3000, maxId = vehicleType?.id, filter, bconf)
    return SearchDTO(pagination, sort, filters)
}
