/*
 * Builds the analytics payload for a submitted ad-edit form once, in init, from the submitted form
 * and the values it was loaded with. It collects the keys whose values changed and reads the make,
 * model, price and province fields. The result is a fixed map that properties returns unchanged,
 * so later edits to the form are not reflected.
 */
package ad.analytics

import com.oblera.formbuilder.entities.Form
import products.ProductMapper
import products.ProductRef
import tracking.AnalyticsEvent

internal class AdModified(
    submitted: Form,
    loadedValues: Map<String, String>
) : AnalyticsEvent {

    override val name = "Ad Modified"

    override val properties: Map<String, Any?>
        get() = paramMap

    private val paramMap: Map<String, Any?>

    init {
        // Keys of the fields whose submitted value differs from the loaded one
        val changedFields =
            submitted.formValues
                .asSequence()
                .filter { (key, value) -> loadedValues[key] != value }
                .map { it.key }
                .toList()
                .let { InsertionSummary.joinLabels(it) }

        val brandDisplay =
            submitted.fieldsMap["makeId"]
                ?.let { InsertionSummary.getDisplayText(it) }
        // Null when the field is missing or its raw value is not a plain integer, so "abc" gives
        // null.
        val brandId =
            submitted.fieldsMap["makeId"]
                ?.value
                ?.toIntOrNull()
        val modelDisplay =
            submitted.fieldsMap["modelId"]
                ?.let { InsertionSummary.getDisplayText(it) }
        val modelId =
            submitted.fieldsMap["modelId"]
                ?.value
                ?.toIntOrNull()
        // Parsed from the display text, not the raw value, so formatted text such as "1.000" gives
        // null.
        val price =
            submitted.fieldsMap["price"]
                ?.let { InsertionSummary.getDisplayText(it) }
                ?.toIntOrNull()

        val provincesText = submitted.fieldsMap["provinceId"]
            ?.let { InsertionSummary.getDisplayText(it) }
        // Kept as a string, unlike the brand and model ids.
        val provincesId = submitted.fieldsMap["provinceId"]
            ?.value

        // Every key is always present, and a missing field is sent as a null value.
        paramMap = mapOf<String, Any?>(
            "form_name" to "modifica tu anuncio",
            "form_fields" to changedFields,
            "brand" to brandDisplay,
            "brand_id" to brandId,
            "model" to modelDisplay,
            "model_id" to modelId,
            "price" to price,
            "provinces" to provincesText,
            "provinces_id" to provincesId,
            "products" to listOf(ProductMapper.map(ProductRef(submitted.resourceId)))
        )
    }

    override val version = 2
}
