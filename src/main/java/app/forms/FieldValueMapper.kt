package app.forms

import ad.analytics.CalvoViaBodyTypeSelected
import ad.analytics.CalvoViaBrandSelected
import ad.analytics.CalvoViaColorSelected
import ad.analytics.CalvoViaCubicCapacitySelected
import ad.analytics.CalvoViaElectricPowerSelected
import ad.analytics.CalvoViaFuelSelected
import ad.analytics.CalvoViaKmSelectedSecond
import ad.analytics.CalvoViaModelSelected
import ad.analytics.CalvoViaModelSelected2
import ad.analytics.CalvoViaPhoneSelected
import ad.analytics.CalvoViaPriceSelected
import ad.analytics.CalvoViaProvincesSelected
import ad.analytics.CalvoViaYearSelected
import ad.analytics.FieldLabels
import ad.analytics.InsertionContext
import ad.analytics.InsertionFormUtils
import com.oblera.formbuilder.tracker.FormBuilderEvent
import functions.ResultMapper
import inject.ValueProvider
import reactive.Source
import sources.EmptySource
import java.util.LinkedHashMap

/**
 * Serves two roles: as a ResultMapper it turns form set-value events into analytics sources, and
 * as a ValueProvider it hands back the context it was built with.
 */
class FieldValueMapper(val context: Any) : ValueProvider<Any>, ResultMapper<Any, Any?> {

    // Maps a set field value to its analytics event; untracked fields give an empty source.
    override fun apply(input: Any): Any? {
        // Only set-value events are accepted; any other input type throws ClassCastException.
        val onFieldValueSet = input as FormBuilderEvent.OnFieldSetValue
        val labels: LinkedHashMap<String, String> = FieldLabels.labels
        // Throws ClassCastException unless the context is an InsertionContext, even though this
        // method only uses it for that check.
        context as InsertionContext
        val field = onFieldValueSet.getField()

        // Only the brand and model-id events carry the chosen value and its selected text. The
        // other tracked fields map to a fixed event object.
        val externalAnalyticEvent = when (field.getId()) {
            "makeId" -> CalvoViaBrandSelected(onFieldValueSet.getValue(), InsertionFormUtils.getSelectedText(onFieldValueSet))
            "price" -> CalvoViaPriceSelected
            "fuelId" -> CalvoViaFuelSelected
            "provinceId" -> CalvoViaProvincesSelected
            "cubicCapacity" -> CalvoViaCubicCapacitySelected
            "colour" -> CalvoViaColorSelected
            "mileage" -> CalvoViaKmSelectedSecond
            "model" -> CalvoViaModelSelected
            "bodyTypeId" -> CalvoViaBodyTypeSelected
            "year" -> CalvoViaYearSelected
            "phone" -> CalvoViaPhoneSelected
            "modelId" -> CalvoViaModelSelected2(onFieldValueSet.getValue(), InsertionFormUtils.getSelectedText(onFieldValueSet))
            "powerElectric" -> CalvoViaElectricPowerSelected
            else -> null
        }

        return if (externalAnalyticEvent == null) EmptySource.INSTANCE else Source.just(externalAnalyticEvent)
    }

    /**
     * Returns the constructor's context unchanged.
     */
    override fun get(): Any {
        return context
    }
}
