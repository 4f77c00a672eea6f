/*
 * Builds the "Ad Inserted" analytics event from the submitted form, its images and optional
 * recognition and pricing data. The init block computes three maps once: form-level attributes,
 * vehicle attributes read from fieldsMap by field id, and recognition metadata, each passed
 * through EventParams.of. It then joins them into properties, where a later map would win on a key
 * clash, though the keys shown do not overlap.
 */
package ad.analytics

import cognition.RecognitionResult
import com.oblera.formbuilder.entities.Form
import products.ProductMapper
import products.ProductRef
import tracking.AnalyticsEvent
import tracking.EventParams

class AdInsertedEvent(
        form: Form,
        images: ArrayList<*>,
        recognitionResult: RecognitionResult?,
        recommendedPrice: Int?,
        iaDescription: String?
) : AnalyticsEvent {
    override val version = 9
    override val name = "Ad Inserted"
    override val properties: Map<String, Any>

    init {
        // Null and empty descriptions both count as not used.
        val iaDescriptionAttr = if (iaDescription.isNullOrEmpty()) "descripcion ia no usada" else "descripcion ia usada"
        // Collects the ids of fields whose value is blank, plus "images" when no image was added.
        // Only the emptiness of images is read, so its element type does not matter. For example,
        // a blank "price" and no images give [price, images].
        val formFields = form.allFields.filter { it.value.isBlank() }.map { it.id } + (if (images.isEmpty()) listOf("images") else listOf())
        // EventParams.of drops recommended_price when no recommended price is given.
        val attributes = mapOf(
            "form_name" to "pon tu anuncio",
            "hit_information3" to iaDescriptionAttr,
            "recommended_price" to recommendedPrice,
            "form_fields" to AdFilterSummary.joinSelectedLabels(formFields),
            "products" to listOf(ProductMapper.map(ProductRef(form.resourceId)))
        ).let { EventParams.of(it) }

        // Text labels come from FieldLabels.getFieldText, while the *_id values use the raw field
        // value. The numeric ones are null when the field is absent or its value is not an
        // integer.
        val brand = form.fieldsMap["makeId"]?.let{ FieldLabels.getFieldText(it) }
        val brandId = form.fieldsMap["makeId"]?.value?.toIntOrNull()
        val modelId = form.fieldsMap["modelId"]?.value?.toIntOrNull()
        // Falls back to the free-text "model" field only when "modelId" exists but has no text
        val model = form.fieldsMap["modelId"]?.let{
            FieldLabels.getFieldText(it).ifEmpty {
                form.fieldsMap["model"]?.let{ FieldLabels.getFieldText(it) }
            }
        }
        // price, year and km parse the displayed text rather than the raw value, so text
        // containing separators or units gives null.
        val price = form.fieldsMap["price"]?.let{ FieldLabels.getFieldText(it).toIntOrNull() }
        val province = form.fieldsMap["provinceId"]?.let{ FieldLabels.getFieldText(it) }
        val provinceId = form.fieldsMap["provinceId"]?.value
        val colour = form.fieldsMap["colour"]?.let{ FieldLabels.getFieldText(it) }
        val year = form.fieldsMap["year"]?.let{ FieldLabels.getFieldText(it).toIntOrNull() }
        val km = form.fieldsMap["mileage"]?.let{ FieldLabels.getFieldText(it).toIntOrNull() }
        val fuelTypes = form.fieldsMap["fuelId"]?.let{ FieldLabels.getFieldText(it) }
        val fuelTypesId = form.fieldsMap["fuelId"]?.value
        val bodyTypes = form.fieldsMap["bodyTypeId"]?.let{ FieldLabels.getFieldText(it) }
        // Keeps the trimmed part after the first "-", so "3 - 12" becomes "12". A value without
        // "-" is kept whole, because substringAfter returns the input when the delimiter is
        // missing.
        val bodyTypesId = form.fieldsMap["bodyTypeId"]?.value?.substringAfter("-")?.trim()
        val cc = form.fieldsMap["cubicCapacity"]?.let{ FieldLabels.getFieldText(it) }
        val electricPower = form.fieldsMap["powerElectric"]?.let{ FieldLabels.getFieldText(it) }

        val vehicleAttributes = mapOf(
            "brand" to brand,
            "brand_id" to brandId,
            "model" to model,
            "model_id" to modelId,
            "price" to price,
            "provinces" to province,
            "provinces_id" to provinceId,
            "colors" to colour,
            "year" to year,
            "km" to km,
            "fuel_types" to fuelTypes,
            "fuel_types_id" to fuelTypesId,
            "body_types" to bodyTypes,
            "body_types_id" to bodyTypesId,
            "cc" to cc,
            "electric_power" to electricPower
        ).let { EventParams.of(it) }

        // Adds one entry per recognition item, each listing the user's choice for every recognized
        // attribute. Without a recognition result this part is empty and adds no key.
        val recognitionAttributes = recognitionResult?.let {
            mapOf(
                    "recognition" to it.items.map { recognitionItem ->
                        mapOf(
                                "@id" to recognitionItem.modelMetadata.id,
                                "@type" to "RecognitionMetadata",
                                "service" to recognitionItem.modelMetadata.service,
                                "modelVersion" to recognitionItem.modelMetadata.modelVersion,
                                "userChoices" to recognitionItem.attributes.map{ (key, value) ->
                                    mapOf(
                                            "attribute" to key.name,
                                            "uid" to value.uid,
                                            "label" to value.label,
                                            "rank" to value.rank.value,
                                            "suggestionsShown" to value.suggestionsShown,
                                            "fromSuggestions" to value.fromSuggestions
                                    ).let { EventParams.of(it) }
                                }
                        )
                    }
            )
        } ?: mapOf()

        this.properties = attributes + vehicleAttributes + recognitionAttributes
    }
}
