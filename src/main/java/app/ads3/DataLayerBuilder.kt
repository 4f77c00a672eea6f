/*
 * Combines an ad detail with its badge list into a flat map of string tracking fields, then wraps
 * it into a loaded insurance UI state together with a URL chosen by vehicle type and the
 * presenter's target config. Each interface method casts the constructor instance to a different
 * type, so a builder only works for the interface whose type its instance matches. The
 * single-argument apply hands off to ImagesUseCases.d, and onEvent does nothing beyond a cast.
 */
package app.ads3

import model.AdDetail
import model.ChatStatus
import model.Mileage
import advert.OnKmCallback
import advert.ScreenContent
import model.SellerType
import app.filter.state.AdBadge
import strings.BlankChecker
import coches.net.detail.screen.InsuranceCardPresenter
import coches.net.detail.screen.InsuranceUiState
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.usecases.ImagesUseCases
import dispatch.Dispatcher
import events.Event
import functions.ResultCombiner
import functions.ResultMapper
import handlers.EventHandler
import insurance.InsuranceProduct
import tracking.DataLayerUtils
import java.util.ArrayList
import java.util.LinkedHashMap

class DataLayerBuilder(private val instance: Any) : Dispatcher.Listener, ResultMapper, ResultCombiner {

    /**
     * Only casts instance to EventHandler, which throws ClassCastException on any other type. No
     * further work follows.
     */
    override fun onEvent(event: Event) {
        instance as EventHandler
    }

    override fun apply(p0: Any?): Any {
        return ImagesUseCases.d(instance as ImageField, p0 as ImageContainer)
    }

    /**
     * Expects an AdDetail and a List<AdBadge>, and needs instance to be an InsuranceCardPresenter.
     */
    override fun apply(p0: Any?, p1: Any?): Any {
        val detail = p0 as AdDetail
        val param2 = p1 as List<AdBadge>
        val card = instance as InsuranceCardPresenter
        val listener = card.insuranceTarget
        val adDetail = detail
        val adVisibility = param2

        // Missing names fall back to an empty string and missing ids to "0", so every key put
        // below gets a non-null value. sanitizedCarModel holds the province name and goes under
        // region_level2.
        val sanitizedCarModel: String = adDetail.province?.name ?: ""
        val province: String = adDetail.province?.id ?: "0"
        val carBrand: String = adDetail.maker?.name ?: ""
        val makerId: String = adDetail.maker?.id?.toString() ?: "0"
        val carModel: String = adDetail.model?.name ?: ""
        val modelId: String = adDetail.model?.id?.toString() ?: "0"

        // This block and the id block below must stay in step: Particular maps to PARTICULAR with
        // id "2", and ProfessionalSeller maps to PROFESIONAL with id "1".
        val sellerType: SellerType = when (adDetail.sellerType) {
            is ChatStatus.Particular -> SellerType.PARTICULAR
            is ChatStatus.ProfessionalSeller -> SellerType.PROFESIONAL
        }
        val fuelType: String = adDetail.fuel?.name ?: ""
        val idFuel: String = adDetail.fuel?.id ?: "0"
        val sellerTypeId: String = when (adDetail.sellerType) {
            is ChatStatus.Particular -> "2"
            is ChatStatus.ProfessionalSeller -> "1"
        }
        val carBody: String = adDetail.carBody?.name ?: ""
        val carBodyId: String = adDetail.carBody?.id ?: "0"
        val transmission: String = adDetail.transmission?.name ?: ""
        val transmissionId: String = adDetail.transmission?.id ?: "0"
        val version: String = adDetail.version ?: ""
        val price: String = adDetail.price.amount.toString()
        val year: String = adDetail.year.toString()

        val mileage = adDetail.mileage
        // Unknown mileage is sent as "-1", which stays distinct from a missing mileage sent as
        // "0". A Value of 120000 km gives "120000".
        val km: String = when (mileage) {
            Mileage.Unknown -> "-1"
            is Mileage.Value -> mileage.km.toString()
            null -> "0"
        }

        val warrantyObj = adDetail.warranty
        // A Number(24) warranty becomes "24", text passes through unchanged, and null gives "".
        val warranty: String = when (warrantyObj) {
            null -> ""
            is OnKmCallback.Text -> warrantyObj.value
            is OnKmCallback.Number -> warrantyObj.value.toString()
        }

        // Missing power is sent as "0".
        val power: String = (adDetail.power ?: 0).toString()
        val publisherName: String = adDetail.sellerType.companyName()
        val colour: String = adDetail.color ?: ""
        // The first image, if any, becomes the main picture URL.
        val mainPictureUrl: String = adDetail.images.firstOrNull() ?: ""

        var certification: String = ""
        val spot = adDetail.certification?.name
        if (spot != null) {
            certification = spot
        }

        val secondaryPrice: ScreenContent = adDetail.price.taxType
        val addendumPrice: List<ScreenContent> = listOf(ScreenContent.IvaIncluded, ScreenContent.IgicIncluded)
        // Only the IvaIncluded and IgicIncluded tax types count as taxes included; any other tax
        // type gives false.
        val taxesIncluded: Boolean = addendumPrice.contains(secondaryPrice)
        val monthlyPrice = adDetail.price.monthlyPrice
        // ad_funded reports only whether a monthly price exists, not its amount.
        val monthlyPrice_BOOL: Boolean = monthlyPrice != null
        val vehicleHistory: Boolean = adDetail.vehicleHistory?.available ?: false

        val adId: String = adDetail.id
        val vehicleStatus: String = adDetail.status

        // Starts from a copy of DataLayerUtils.defaults(). LinkedHashMap keeps insertion order,
        // and each put overwrites any default under the same key.
        val baseMap = LinkedHashMap<String, String>(DataLayerUtils.defaults())
        baseMap.put("region_level2", sanitizedCarModel)
        baseMap.put("brand", carBrand)
        baseMap.put("model", carModel)
        baseMap.put("ad_publisher_type", sellerType.name)
        baseMap.put("fuel", fuelType)
        baseMap.put("car_body", carBody)
        baseMap.put("transmission", transmission)
        baseMap.put("version", version)
        baseMap.put("color", colour)
        baseMap.put("region_level2_id", province)
        baseMap.put("brand_id", makerId)
        baseMap.put("model_id", modelId)
        baseMap.put("ad_publisher_type_id", sellerTypeId)
        baseMap.put("fuel_id", idFuel)
        baseMap.put("car_body_id", carBodyId)
        baseMap.put("transmission_id", transmissionId)
        baseMap.put("price", price)
        baseMap.put("year", year)
        baseMap.put("km", km)
        baseMap.put("warranty", warranty)
        baseMap.put("ad_id", adId)
        baseMap.put("power", power)
        baseMap.put("company", publisherName)
        baseMap.put("vehicle_status", vehicleStatus)
        baseMap.put("image_url", mainPictureUrl)
        baseMap.put("ad_certification", certification)
        // The discount flag, list position, page type and section are fixed constants, not read
        // from the ad.
        baseMap.put("ad_discount_applied", "false")
        baseMap.put("ad_funded", monthlyPrice_BOOL.toString())
        baseMap.put("ad_taxes_included", taxesIncluded.toString())
        baseMap.put("ads_name_page", "android.vehicles.example/detalle")

        // Map ad badge list to strings
        val visibilityNames = ArrayList<String>(adVisibility.size)
        // Badges become lowercase names joined by commas in list order, so [Top, Renueva] gives
        // "top,renueva".
        for (badge in adVisibility) {
            val name = when (badge) {
                AdBadge.Top -> "top"
                AdBadge.Subire -> "subire"
                AdBadge.Renueva -> "renueva"
            }
            visibilityNames.add(name)
        }
        val visibilityString: String = BlankChecker.join(",", visibilityNames)
        baseMap.put("ad_visibility_product", visibilityString)
        baseMap.put("list_position", "1")
        // An absent vehicle history counts as "0", the same as an unavailable one.
        baseMap.put("ad_vehicle_history", if (vehicleHistory) "1" else "0")
        baseMap.put("page_type", "detail")
        baseMap.put("advertising_section", "ocasion")

        // The result of complete, not baseMap itself, goes into the UI state.
        val finalDataLayer = DataLayerUtils.complete(baseMap)

        // Only the vehicleType constant with ordinal 0 selects the car product, and every other
        // constant falls to motorbike. Reordering that enum therefore changes the result.
        val finalProduct: InsuranceProduct = if (card.vehicleType.ordinal == 0) {
            InsuranceProduct.INSURANCE_CAR
        } else {
            InsuranceProduct.INSURANCE_MOTORBIKE
        }
        // The URL varies only by the chosen product's code.
        val insuranceMarketplaceUrl: String =
            "https://insurance-api.example/twintail/v1/product/${finalProduct.code}/logos/mosaic"
        return InsuranceUiState.Loaded(
            finalDataLayer,
            insuranceMarketplaceUrl,
            listener.config
        )
    }
}
