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
 * Both 0 and null yield null; any other value, negatives included, passes through unchanged.
 */
fun nullIfZero(v: Int?) = if (v in 0..0) null else v

/**
 * Null, empty, ["0"] and [""] all give an empty list; otherwise every entry must parse as an int
 * or toInt throws.
 */
fun parseIntList(list: List<String>?): List<Int> =
    list
        ?.takeIf { it.isNotEmpty() && it != listOf("0") && it != listOf("") }
        ?.map { it.toInt() }
        ?: emptyList()

fun buildFiltersDto(
    minId: Int?,
    maxId: Int?,
    filter: SearchFilter,
    bconf: BadgeConfig,
): FiltersDTO {
    // A zero minId and a null maxId are dropped, leaving those lists empty.
    val categories = CategoriesDTO(
        listOfNotNull(
            minId?.takeIf { it != 0 }
        ),
        listOfNotNull(maxId),
        emptyList()
    )
    val type = filter.offerTypes
        .mapNotNull {
            // Unknown ids are dropped and "2" expands to four values, so ["1","2"] becomes [0, 2,
            // 3, 4, 5].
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
    // Non-numeric or zero brand and model ids become null; the model name is resolved only for
    // non-empty model text.
    val vehicles: List<VehiclesDTO> = filter.entries.map { v ->
        VehiclesDTO(
            nullIfZero(v.brand.toIntOrNull()),
            nullIfZero(v.model.toIntOrNull()),
            v.model.takeIf { it.isNotEmpty() }?.let { bconf.models()[it] },
            v.modelVersion.takeIf { it.isNotEmpty() },
            null,
        )
    }

    // The cash price and the financed price are separate ranges.
    val priceRange0: RangeDTO = (filter.price ?: RangeFilter())
        .run {
                RangeDTO(nullIfZero(min), nullIfZero(max))
        }

    val priceRange1: RangeDTO = (filter.financedPrice ?: RangeFilter())
        .run {
                RangeDTO(nullIfZero(min), nullIfZero(max))
        }

    val privPrice = RangeDTO(null, null)
    val year = (filter.year ?: RangeFilter()).let {
        RangeDTO(nullIfZero(it.min), nullIfZero(it.max))
    }
    val km = (filter.km ?: RangeFilter()).let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val makes = parseIntList(filter.entries.map { it.brand })
    val models = parseIntList(filter.entries.map { it.model })
    val colors = filter.colors
    val bodyTypes = parseIntList(filter.bodyTypes)
    val equipment = emptyList<String>()
    val emissions = parseIntList(filter.environmentalLabels)
    val fuelTypes = parseIntList(filter.fuelTypes.ifEmpty { listOf(filter.fuelType) })
    val power = (filter.power ?: RangeFilter()).let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val cylinders = (filter.cylinders ?: RangeFilter()).let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val doors = null
    val feet = (filter.seats ?: RangeFilter()).let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val cityId = null
    val provinceIds = parseIntList(filter.provinces)
    val dealerCityId = nullIfZero(filter.sellerType.toIntOrNull())
    val isZeroKm = filter.km0
    val isM = filter.financedPrice != null
    val isSelected = filter.onlyPeninsula
    val guaranteed = filter.certified
    val isUpholstered = false
    val berlinAgeRange = RangeDTO(null, null)
    val displacementRange = filter.cylinders?.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val gearbox = nullIfZero(filter.transmissionType.toIntOrNull())
    val twoWheelsScope = RangeDTO(null, null)
    val warranty = filter.warranty
    val localOffers = null
    val priceType = null
    val purchaseType = null
    val selfManaged = null
    val asAuction: List<String>? = null
    // A fixed range of 3 to 5 stands in for the flag; unset gives null.
    val hasFiveImages = if (filter.hasPhoto) RangeDTO(3, 5) else null
    val hasPhotos = null
    val equipmentAndOptions = filter.extra?.let { listOf(it) }
    val cv = null
    val garageTrunk = null
    val trunkVolume = filter.trunk?.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val privateOwners: RangeDTO? = null
    val minDealerCount: RangeDTO? = null
    val autoscout24Title = filter.vatDeductible

    val badUnitedKingdomPlate = false
    // Arguments are positional, so their order must match the FiltersDTO constructor.
    return FiltersDTO(
        categories,
        type,
        null,
        vehicles,
        priceRange0,
        priceRange1,
        privPrice,
        year,
        km,
        makes,
        models,
        colors,
        bodyTypes,
        equipment,
        emissions,
        fuelTypes,
        power,
        cylinders,
        doors,
        feet,
        cityId,
        provinceIds,
        dealerCityId,
        isZeroKm,
        isM,
        isSelected,
        guaranteed,
        isUpholstered,
        berlinAgeRange,
        displacementRange,
        gearbox,
        twoWheelsScope,
        warranty,
        localOffers,
        priceType,
        purchaseType,
        selfManaged,
        asAuction,
        hasFiveImages,
        equipmentAndOptions,
        hasPhotos,
        cv,
        garageTrunk,
        trunkVolume,
        privateOwners,
        minDealerCount,
        autoscout24Title,
        badUnitedKingdomPlate,
        filter.text,
    )
}

fun AdSearch.buildSearchDto(bconf: BadgeConfig): SearchDTO {
    // Always the first page, 18 results.
    val pagination = PaginationDTO(1, 18)
    val sort = SortDTO(if (order.ascending) "asc" else "desc", OrderValue.sortKey(order.code, vehicleType))
    // minId is always 3000; a null vehicleType leaves the second category list empty.
    val filters = buildFiltersDto(minId = 3000, maxId = vehicleType?.id, filter, bconf)
    return SearchDTO(pagination, sort, filters)
}
