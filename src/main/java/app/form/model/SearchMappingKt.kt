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
    filter: MapLocationTarget,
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
    val type = filter.typeIds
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
    val vehicles: List<VehiclesDTO> = filter.vehicles.map { v ->
        VehiclesDTO(
            nullIfZero(v.brand.toIntOrNull()),
            nullIfZero(v.model.toIntOrNull()),
            v.model.takeIf { it.isNotEmpty() }?.let { bconf.modelNames().resolve(it) },
            null,
            v.color.takeIf { it.isNotEmpty() },
        )
    }

    // Price bounds apply only when the price mode matches; otherwise both ends stay empty
    val priceRange0: RangeDTO = filter.priceRange
        .run {
            if (filter.priceMode == "0")
                RangeDTO(nullIfZero(min), nullIfZero(max))
            else
                RangeDTO(null, null)
        }

    // Same source range as above, filled only for mode "1", so at most one of the two price ranges
    // carries bounds.
    val priceRange1: RangeDTO = filter.priceRange
        .run {
            if (filter.priceMode == "1")
                RangeDTO(nullIfZero(min), nullIfZero(max))
            else
                RangeDTO(null, null)
        }

    val privPrice = RangeDTO(null, null)
    val year = filter.yearRange.let {
        RangeDTO(nullIfZero(it.min), nullIfZero(it.max))
    }
    val km = filter.mileageRange.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val makes = parseIntList(filter.brandIds)
    val models = parseIntList(filter.modelIds)
    val colors = filter.colorNames
    val bodyTypes = parseIntList(filter.bodyIds)
    val equipment = filter.filterItems.mapNotNull { it.label }
    val emissions = parseIntList(filter.ratingIds)
    val fuelTypes = parseIntList(filter.fuelIds)
    val power = filter.powerRange.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val cylinders = filter.displacementRange.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    // Empty text gives null; non-numeric text makes toInt throw.
    val doors = nullIfZero(filter.seatsText.takeIf { it.isNotEmpty() }?.toInt())
    val feet = filter.capacityRange.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val cityId = null
    val dealerCityId = nullIfZero(filter.colorId.toInt())
    val isZeroKm = filter.isNew
    // True exactly when priceRange1 is the slot that may carry bounds.
    val isM = filter.priceMode == "1"
    val isSelected = filter.isUsed
    val guaranteed = filter.isCertified
    val isUpholstered = false
    val berlinAgeRange = filter.ageRange.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val displacementRange = filter.ccRange?.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val gearbox = nullIfZero(filter.gearboxId.toInt())
    val twoWheelsScope = filter.warrantyRange.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val warranty = filter.hasWarranty
    val localOffers = null
    val priceType = null
    val purchaseType = null
    val selfManaged = null
    val asAuction = filter.auctionTypes.map { it.id }.takeIf { it.isNotEmpty() }
    // A fixed range of 3 to 5 stands in for the flag; unset gives null.
    val hasFiveImages = if (filter.hasImages) RangeDTO(3, 5) else null
    val hasPhotos = null
    val equipmentAndOptions = filter.extraIds
    val cv = null
    val garageTrunk = null
    val trunkVolume = null
    // An empty range gives null here, not a range with two null ends.
    val privateOwners = filter.privateOwnersRange.takeUnless { it.isEmpty() }
        ?.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val minDealerCount = filter.dealerCountRange.takeUnless { it.isEmpty() }
        ?.let { RangeDTO(nullIfZero(it.min), nullIfZero(it.max)) }
    val autoscout24Title = false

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
    )
}

fun DealerRepository.buildSearchDto(bconf: BadgeConfig): SearchDTO {
    // Always the first page, 18 results.
    val pagination = PaginationDTO(1, 18)
    val sort = SortDTO(if (order.ascending) "asc" else "desc", OrderValue.sortKey(order.code, vehicleType))
    // minId is always 3000; a null vehicleType leaves the second category list empty.
    val filters = buildFiltersDto(minId = 3000, maxId = vehicleType?.id, filter, bconf)
    return SearchDTO(pagination, sort, filters)
}
