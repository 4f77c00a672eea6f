/*
 * Builds the version 3 "Ad Edited" analytics event from an edited ad's form, its remote images and
 * an optional recognition result. All values are computed once, when the event is constructed,
 * into the properties map. That map joins three parts: fixed form data, per-field values found in
 * form.fieldsMap by field id, and the user's choices taken from each recognition item.
 */
package ad.analytics

import app.users.MediaSource
import cognition.RecognitionResult
import com.oblera.formbuilder.entities.Form
import tracking.EventParams
import products.ProductMapper
import products.ProductRef
import tracking.AnalyticsEvent

/**
 * form, images and recognitionResult are constructor parameters, not properties, so they are read
 * only while properties is being built and are not kept on the event.
 */
class AdEditedEvent(
    form: Form,
    images: ArrayList<MediaSource.Remote>,
    recognitionResult: RecognitionResult?
) : AnalyticsEvent {

    override val version: Int = 3
    override val name: String = "Ad Edited"
    /**
     * The three maps are joined with Map.plus, so on a duplicate key the later map wins.
     * form_fields lists the ids of fields whose value is blank, plus "images" when the list is
     * empty; a blank price with no images gives price and images before joinLabels. brand_id,
     * model_id, price, year and km use toIntOrNull, so non-numeric text becomes null.
     * body_types_id keeps the text after the first dash and trims it: "12- 4" becomes "4", and "7"
     * stays "7". With no recognition result, the recognition key is left out.
     */
    override val properties: Map<String, Any> = mapOf(
        "form_name" to "pon tu anuncio",
        "form_fields" to InsertionSummary.joinLabels(form.allFields
            .filter { it.value.isBlank() }
            .map { it.id }
            + if (images.isEmpty()) listOf("images") else emptyList()),
        "products" to
                listOf(
                    ProductMapper.map(ProductRef(form.resourceId))
                ),
    ) + EventParams.of(
        mapOf(
            "brand" to form.fieldsMap["makeId"]?.let { PickerFieldText.getFieldText(it) },

            "brand_id" to form.fieldsMap["makeId"]?.value?.toIntOrNull(),
            // An empty picked model falls back to the free-text model field
            "model" to form.fieldsMap["modelId"]?.let { field ->
                PickerFieldText.getFieldText(field)
                    .ifEmpty { form.fieldsMap["model"]?.let { PickerFieldText.getFieldText(it) } }
            },

            "model_id" to form.fieldsMap["modelId"]?.value?.toIntOrNull(),
            "price" to form.fieldsMap["price"]
                ?.let { field -> PickerFieldText.getFieldText(field).toIntOrNull() },
            "provinces" to form.fieldsMap["provinceId"]
                ?.let { PickerFieldText.getFieldText(it) },
            "provinces_id" to form.fieldsMap["provinceId"]
                ?.value,

            "colors" to form.fieldsMap["colour"]
                ?.let { PickerFieldText.getFieldText(it) },
            "year" to form.fieldsMap["year"]
                ?.let { it.let { PickerFieldText.getFieldText(it).toIntOrNull() } },
            "km" to form.fieldsMap["mileage"
                ]?.let { it.let { PickerFieldText.getFieldText(it).toIntOrNull() } },
            "fuel_types" to form.fieldsMap["fuelId"]
                ?.let { PickerFieldText.getFieldText(it) },
            "fuel_types_id" to form.fieldsMap["fuelId"]
                ?.value,
            "body_types" to form.fieldsMap["bodyTypeId"]
                ?.let { PickerFieldText.getFieldText(it) },
            "body_types_id" to form.fieldsMap["bodyTypeId"]
                ?.value
                ?.let { it.substringAfter("-", it) }?.trim(),
            "cc" to form.fieldsMap["cubicCapacity"]
                ?.let { PickerFieldText.getFieldText(it) },
            "electric_power" to form.fieldsMap["powerElectric"]
                ?.let { PickerFieldText.getFieldText(it) }
        )
    ) + (recognitionResult?.let { result ->
        mapOf(
            "recognition" to result.items.map { recognition ->

                mapOf(
                    "@id" to recognition.modelMetadata.id,
                    "@type" to "RecognitionMetadata",
                    "service" to recognition.modelMetadata.service,
                    "modelVersion" to recognition.modelMetadata.modelVersion,
                    "userChoices" to recognition.attributes.map { attr ->

                        EventParams.of(
                            mapOf(
                                "attribute" to attr.key.name,
                                "uid" to attr.value.uid,
                                "label" to attr.value.label,
                                "rank" to attr.value.rank.value,
                                "suggestionsShown" to attr.value.suggestionsShown,
                                "fromSuggestions" to attr.value.fromSuggestions
                            )
                        )
                    }
                )
            }
        )
    } ?: emptyMap())
}
