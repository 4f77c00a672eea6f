/*
 * Turns an AdDetail into a DetailState made of three parts: a gallery header state, an ordered
 * list of detail-page items and a bottom action button. buildItems returns Initial for a hidden
 * ad. Otherwise it calls toAdDetailData, which feeds the ad's fields into buildAdDetail; that
 * method formats the date, image urls, prices and age through Android resources. buildItems then
 * appends items in a fixed order, each gated by ad fields, the seller's chat status, the app
 * flavor or a feature flag checked through its own runner. The mapper holds no mutable fields, so
 * one instance can map any number of ads.
 */
package ad.detail

import android.content.res.Resources
import app.filter.state.AdLabel
import app.filter.state.Delivery
import app.form.kit.GenreItem
import app.form.model.VehicleType
import app.ui.AdCallbackData
import com.fenlelia.motor.core.R as UiKitResources
import com.fenlelia.motor.features.addetail.R
import lender.LenderUtils
import flavor.AdType
import flavor.AdTypeHolder
import featureflags.ExpertOpinionFeatureFlag
import featureflags.ReservationFeatureFlag
import featureflags.TransactionC2cCalculator
import ads.AdData
import model.AdDetail
import model.AgeInfo
import model.AdDetailUtils
import model.ChatStatus
import model.PriceAssessment
import model.PriceCategory
import model.PriceFinancing
import model.SellerInfo
import model.SellerKind
import model.SellerRank
import model.AdFeatures
import app.model.LoggedUser
import mapper.ItemsMapper
import featureflags.MessagingConfig
import app.util.NumberFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Each flag parameter is read only by calling isEnabled on its own featureFlagRunner with the flag
 * itself, and resources supplies every formatted string and plural.
 */
class AdDetailItemsMapper(
    val resources: Resources,
    val flavor: AdType,
    val reservationFeatureFlag: ReservationFeatureFlag,
    val calculatorFeatureFlag: TransactionC2cCalculator,
    val calculatorProFeatureFlag: GenreItem,
    val expertOpinionFeatureFlag: ExpertOpinionFeatureFlag,
    val reservationNewFlowCardFeatureFlag: MessagingConfig,
) : ItemsMapper<
    AdDetail,
    LoggedUser?,
    AdData,
    DetailFinancingListener,
    SaveSearchListener,
    NewsParams,
    MoreVehiclesFromSellerListener,
    DetailState,
    > {
    /**
     * Matches the final slash-delimited segment only when the url ends in a slash, so
     * ".../abc/320x/" becomes ".../abc/735x/"; urls without a trailing slash pass through
     * unchanged.
     */
    private val lastSegmentRegex = "/[^/]*/$".toRegex()

    /**
     * Pure formatting step: nullable inputs map to null or empty display values instead of
     * failing, and everything else is copied into the gallery state.
     */
    @Suppress("LongParameterList")
    fun buildAdDetail(
        title: String?,
        date: Date?,
        images: List<String>,
        price: Int,
        priceCategory: PriceCategory?,
        financingPrice: Int?,
        financingMonthlyPrice: Int?,
        age: AgeInfo?,
        priceDrop: Int?,
        hasDiscount: Boolean,
        isReserved: Boolean,
        isFeatured: Boolean,
        sellerInfo: SellerInfo?,
        callbackData: AdCallbackData?,
        priceAssessment: PriceAssessment?,
        hasVideo: Boolean,
        features: AdFeatures?,
        label: AdLabel?,
    ): GalleryViewState {
        val strDate = date?.let {
            // Elapsed time is measured against the current clock at mapping time, so the same ad
            // yields a different label when mapped later.
            val diff = Date().time - date.time
            val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
            // Months are approximated as 30 days and years as 12 such months, so 45 days gives
            // months 1 ("1 month ago") and 400 days gives months 13 and years 1.
            val months = days / 30
            val years = months / 12
            when {
                days == 0 -> resources.getString(UiKitResources.string.today)
                // Days 1 through 30 keep the day plural, and day 30 still reads as days because
                // the month branch starts at 31.
                days < 31 -> resources.getQuantityString(UiKitResources.plurals.n_days_ago, days, days)
                months < 12 -> resources.getQuantityString(UiKitResources.plurals.n_months_ago, months, months)
                else -> resources.getQuantityString(UiKitResources.plurals.n_years_ago, years, years)
            }
        } ?: ""
        // Replace the last path segment of each image url with the 735x size
        val imgs = images.map { img -> img.replace(lastSegmentRegex, "/735x/") }
        // Build monthly text if there is a financing price
        val monthlyPrice = financingPrice?.let {
            // The total financing price is formatted with format, the same formatter used for the
            // main price.
            val priceFormatted = NumberFormatter.format(it)
            val monthlyFinancingPrice =
                financingMonthlyPrice?.let {
                    // The monthly text exists only when a monthly amount is present; a null here
                    // hides that value while the total is still shown.
                    resources.getString(R.string.n_euros_month, it)
                } // null to hide value
            GalleryViewState.MonthlyPrice(priceFormatted, monthlyFinancingPrice)
        }
        // AgeInfo.Text passes its message through with hasAge false, while Months is turned into
        // plural strings; a null age yields no age block.
        val adAge = when (age) {
            is AgeInfo.Text -> GalleryViewState.Age(hasAge = false, age = age.message, months = "")
            is AgeInfo.Months -> {
                // Zero months yields no age block; for 30 months the year string gets 30 / 12 = 2,
                // while the month string gets the full 30, not the remainder.
                if (age.months != 0) {
                    GalleryViewState.Age(
                        hasAge = true,
                        age = resources.getQuantityString(
                            R.plurals.count_year,
                            age.months / 12,
                            age.months / 12,
                        ),
                        months = resources.getQuantityString(
                            R.plurals.count_month,
                            age.months,
                            age.months,
                        ),
                    )
                } else {
                    null
                }
            }

            null -> null
        }
        // The price drop uses formatPrice, whereas the main price uses format.
        return GalleryViewState(
            title = title,
            date = strDate,
            images = imgs,
            price = NumberFormatter.format(price),
            priceCategory = priceCategory,
            monthlyPrice = monthlyPrice,
            priceDrop = priceDrop?.let {
                resources.getString(
                    R.string.price_drop,
                    NumberFormatter.formatPrice(it),
                )
            },
            age = adAge,
            hasDiscount = hasDiscount,
            isReserved = isReserved,
            isFeatured = isFeatured,
            sellerInfo = sellerInfo,
            callbackData = callbackData,
            priceAssessment = priceAssessment,
            hasVideo = hasVideo,
            features = features,
            label = label,
        )
    }

    /**
     * Order of the add calls below is the display order of the detail page, so moving a block
     * moves it on screen.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod", "ComplexMethod")
    override fun buildItems(
        adDetail: AdDetail,
        loggedUser: LoggedUser?,
        adData: AdData?,
        listenerDetailFinancing: DetailFinancingListener,
        listenerSaveSearch: SaveSearchListener,
        listenerSimilarAds: NewsParams,
        listenerMoreVehiclesFromSeller: MoreVehiclesFromSellerListener,
    ): DetailState {
        // A hidden ad produces no gallery and no items.
        if (!adDetail.visible) {
            return DetailState.Initial
        }

        //->Gallery
        val gallery = adDetail.toAdDetailData()

        //Add items
        val items = mutableListOf<AdDetailItem>()
        val id = adDetail.id
        val chatStatus = adDetail.chatStatus
        // Null for private sellers; later checks use it to skip professional-only sections.
        val sellerTypeProfessional = chatStatus as? ChatStatus.ProfessionalSeller
        // Reservation
        if (adDetail.reservable && (chatStatus as? ChatStatus.ProfessionalSeller)?.agencies?.isNotEmpty() == true) {
            items.add(AdDetailItem.ReservationBadge(id.toInt()))
        }

        // Shown for a professional seller of known kind when either finance plus the reservation
        // flag holds, or the new-flow flag alone is on.
        if (sellerTypeProfessional != null &&
            adDetail.sellerKind != SellerKind.Unknown &&
            (
                (
                    sellerTypeProfessional.isFinanceEnabled &&
                        reservationFeatureFlag.featureFlagRunner.isEnabled(
                            reservationFeatureFlag,
                        )
                    ) || reservationNewFlowCardFeatureFlag.featureFlagRunner.isEnabled(
                    reservationNewFlowCardFeatureFlag,
                )
                )
        ) {
            items.add(
                AdDetailItem.SellerKindItem(
                    adId = id,
                    sellerKind = adDetail.sellerKind,
                ),
            )
        }

        // Gallery
        items.add(AdDetailItem.Header(id.toInt()))

        // Expert opinion
        if (expertOpinionFeatureFlag.featureFlagRunner.isEnabled(expertOpinionFeatureFlag)) {
            // Requires both the flag and expert data; the flag is checked first.
            val expertOpinion = adDetail.expertOpinion
            if (expertOpinion != null) {
                items.add(AdDetailItem.ExpertOpinion(expertOpinion))
            }
        }

        // Delivery info
        (
            sellerTypeProfessional?.listing?.delivery as?
                Delivery.Available
            )?.let {
            // The first delivery method label becomes the headline check and the rest are listed,
            // so [A, B, C] gives check A and checks [B, C].
            val headConditions = it.methods.map { c -> c.label }
            items.add(
                AdDetailItem.DeliveryFilters(
                    check = headConditions.first(),
                    checks = headConditions.drop(1),
                ),
            )
        }

        // This local holds the subtype id, while adDetail.typeId is the main type; both are used
        // below.
        val typeId = adDetail.subtypeId
        var vehicleType = VehicleType.CAR
        // Save-search is offered only for these two main type ids; when fromIds finds no match,
        // the vehicle type falls back to BIKES in the MOTOS flavor and CAR otherwise.
        if (adDetail.typeId == 2500 || adDetail.typeId == 3000) {
            vehicleType = VehicleType.fromIds(
                mainType = adDetail.typeId,
                subtype = typeId,
            ) ?: if (AdTypeHolder.current == AdType.MOTOS) VehicleType.BIKES else VehicleType.CAR
            // Missing province or city is passed as an empty string.
            items.add(
                AdDetailItem.SaveSearch(
                    id.toInt(),
                    adDetail.province?.value ?: "",
                    adDetail.city?.value ?: "",
                    vehicleType,
                    listenerSaveSearch,
                ),
            )
        }
        // Contact Notes
        adDetail.phone
            ?.takeIf { it.isNotBlank() }
            ?.run { items.add(AdDetailItem.Notes(id.toInt())) }
        // Price assessment
        val price = adDetail.price
        // Non-reservable ads show the plain assessment when financing is enabled and the ranked
        // one otherwise; reservable ads show the professional variant; no assessment means no
        // item.
        if (!adDetail.reservable) {
            adDetail.price.assessment?.let { assessment ->
                if (adDetail.financingEnabled) {
                    items.add(
                        AdDetailItem.PriceAssessment(assessment, price.amount),
                    )
                } else {
                    items.add(
                        AdDetailItem.PriceAssessmentWithRank(
                            assessment,
                            price.amount,
                            isFeatured = AdDetailUtils.isFeatured(ad = adDetail),
                        ),
                    )
                }
            }
        } else {
            price.assessment?.let { assessment ->
                items.add(
                    AdDetailItem.ProfessionalAssessment(assessment),
                )
            }
        }
        // This check uses the main type for the first id and the subtype local for the second.
        if (adDetail.reservationData != null && (adDetail.typeId == 2500 || typeId == 2930)) {
            items.add(AdDetailItem.ReservationData(adDetail.id.toInt()))
        }
        // Reused by the financing, recommendation and chat-button decisions.
        val isPrivate = chatStatus is ChatStatus.Private
        // Financing
        if (isPrivate && adDetail.lenderInfo?.lender == "santander-pri" &&
            calculatorFeatureFlag.featureFlagRunner.isEnabled(calculatorFeatureFlag)
        ) {
            // Added only for a private seller whose lender string matches one specific value, and
            // only while the calculator flag is on.
            items.add(
                AdDetailItem.PrivateFinancing(
                    adDetail.financingInfo,
                    adDetail,
                    listenerDetailFinancing,
                ),
            )
        }

        // Calculator
        if (sellerTypeProfessional?.isCalculatorEnabled == true) {
            // A missing lender becomes an empty string before validation.
            val lender = adDetail.lenderInfo?.lender ?: ""
            if (LenderUtils.isValidLender(lender)) {
                // The pro flag does not gate the calculator; it is handed to the item so that the
                // item can vary its content.
                val isCalculatorProFeatureFlagEnabled =
                    calculatorProFeatureFlag.featureFlagRunner.isEnabled(
                        calculatorProFeatureFlag,
                    )
                items.add(
                    AdDetailItem.Calculator(
                        adDetail,
                        listenerDetailFinancing,
                        adDetail.similarAds,
                        isCalculatorProFeatureFlagEnabled,
                    ),
                )
            }
        }

        // Banner
        if (!adDetail.reservable &&
            (adDetail.reservationInfo != null && adDetail.condition != "nuevo")
        ) {
            // The banner needs a non-reservable ad with reservation info whose condition differs
            // from the given literal.
            items.add(
                AdDetailItem.ReservationBanner(id.toInt()),
            )
        }

        // Footer
        if (!adDetail.reservable) {
            // Only non-reservable ads get the footer.
            items.add(AdDetailItem.Footer(id.toInt()))
        }

        // Tags
        if (adDetail.premiumTags.isNotEmpty()) {
            items.add(
                AdDetailItem.PremiumTags(id.toInt()),
            )
        }
        // Bonuses
        if (adDetail.bonuses.isNotEmpty()) {
            items.add(
                AdDetailItem.Bonuses(id.toInt()),
            )
        }

        // The contact actions depend only on features being non-null, not on their content.
        adDetail.features?.let {
            items.add(
                AdDetailItem.ContactActions(id.toInt()),
            )
        }

        // The description is added for every visible ad.
        items.add(AdDetailItem.Description(id.toInt()))

        // Equipment, technical data and charging figures, each when the ad has them
        if (adDetail.equipment.isNotEmpty()) items.add(AdDetailItem.StandardEquipment(id.toInt()))
        if (adDetail.equipments.isNotEmpty()) items.add(AdDetailItem.ExtraEquipment(id.toInt()))
        if (adDetail.techFile != null) items.add(AdDetailItem.TechFile(id.toInt()))
        if (adDetail.chargeInfo != null) items.add(AdDetailItem.Stats(id.toInt()))

        // Add-on services: history report, certification, transfer paperwork of a used vehicle
        // and insurance (shown when the ad offers one)
        if (adDetail.carfaxReport != null) items.add(AdDetailItem.VehicleHistory(id.toInt()))
        if (adDetail.certification != null) items.add(AdDetailItem.Certification(id.toInt()))
        // The transfer paperwork shows only for vehicles that are not new, while the insurance
        // item is always added.
        if (!adDetail.isNewVehicle) items.add(AdDetailItem.TransferPaperwork(id.toInt()))
        items.add(AdDetailItem.Insurance(id.toInt()))

        // This branches on the two ChatStatus subtypes used throughout this mapper.
        when (chatStatus) {
            is ChatStatus.ProfessionalSeller -> {
                // The seller details and services blocks are always added for professional
                // sellers.
                items.add(AdDetailItem.SellerDetails(id.toInt(), adData))
                items.add(AdDetailItem.SellerServices(id.toInt()))
                if (!adDetail.reservable && chatStatus.agencies.isNotEmpty()) {
                    // This repeats the reservable check, so the item always receives false.
                    items.add(AdDetailItem.SellerRank(id.toInt(), adDetail.reservable))
                }
                if (chatStatus.sellerRank == SellerRank.Featured) {
                    // Only sellers with the Featured rank get the more-from-seller list.
                    items.add(AdDetailItem.MoreFromSeller(id.toInt(), adData, listenerMoreVehiclesFromSeller))
                }
            }

            is ChatStatus.Private -> {
                items.add(AdDetailItem.PrivateSeller(id.toInt()))
            }
        }

        // Recommendations
        if (flavor == AdType.COCHES) {
            // The rank is taken for professional sellers and is null for private ones, which then
            // pass through isPrivate instead.
            when (chatStatus) {
                is ChatStatus.ProfessionalSeller -> chatStatus.sellerRank
                is ChatStatus.Private -> null
            }.let {
                // Similar ads appear for reservable ads, for private sellers and for the Pro or
                // Basic ranks; a non-reservable Featured professional gets none.
                if (
                    adDetail.reservable ||
                    isPrivate ||
                    it == SellerRank.Pro ||
                    it == SellerRank.Basic
                ) {
                    items.add(
                        element = AdDetailItem.SimilarAds(id, listenerSimilarAds),
                    )
                }
            }
        }

        // Chat button
        val chatButton = if (chatStatus is ChatStatus.Private &&
            chatStatus.privateUserId == loggedUser?.id?.toString()
        ) {
            AdDetailItem.OwnerActions(id.toInt())
        } else {
            // A private seller with a non-blank contactId is reached through it; every other case
            // falls back to chatId().
            if (chatStatus is ChatStatus.Private && !chatStatus.contactId.isNullOrBlank()) {
                AdDetailItem.ContactPhone(
                    id.toInt(),
                    chatStatus.contactId,
                )
            } else {
                AdDetailItem.ContactPhone(
                    id.toInt(),
                    chatStatus.chatId(),
                )
            }
        }

        // The mutable list is copied into a new ArrayList, so later changes to items do not reach
        // the returned state.
        return DetailState.Outcome.OutcomeData(
            gallery,
            ArrayList(items),
            chatButton,
        )
    }

    /**
     * The financing price and monthly price come from price.discount, the price drop only from a
     * PriceFinancing.Offer, and hasDiscount mirrors financingEnabled.
     */
    fun AdDetail.toAdDetailData(): GalleryViewState {
        return buildAdDetail(
            title = title,
            date = publishDate,
            images = images,
            price = price.amount,
            priceCategory = price.priceCategory,
            financingPrice = price.discount?.amount,
            financingMonthlyPrice = price.discount?.monthly,
            priceDrop = (price.financing as? PriceFinancing.Offer)?.priceDrop,
            age = age,
            hasDiscount = financingEnabled,
            isReserved = reservable,
            isFeatured = featured,
            sellerInfo = sellerInfo,
            priceAssessment = price.assessment,
            callbackData = callbackData,
            hasVideo = hasVideo,
            features = features,
            label = label,
        )
    }
}
