/*
 * Turns a form field-set event into a stream of at most one analytics event, choosing the event by
 * the field's id. The same object also returns its constructor context through get. apply casts
 * its input to OnFieldSetValue and the context to InsertionContext before choosing an event. Any
 * other input or context type throws ClassCastException.
 */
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
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.Observable
import java.util.LinkedHashMap

/**
 * context is held untyped: apply requires it to be an InsertionContext, while get returns it
 * unchanged whatever its type.
 */
class FieldValueMapper(val context: Any) : Supplier<Any>, Function<Any, Any> {

    // Maps a set field value to its analytics event; untracked fields give an empty source.
    override fun apply(input: Any): Any {
        val onFieldValueSet = input as FormBuilderEvent.OnFieldSetValue
        val labels: LinkedHashMap<String, String> = FieldLabels.labels
        context as InsertionContext
        val field = onFieldValueSet.field

        // Only the brand and modelId events carry the raw value and its selected text. Every other
        // matched id maps to a payload-free singleton, and unknown ids give null. For example, a
        // field with id "price" yields CalvoViaPriceSelected.INSTANCE whatever value was set.
        val externalAnalyticEvent = when (field.id) {
            "makeId" -> CalvoViaBrandSelected(onFieldValueSet.value, InsertionFormUtils.getSelectedText(onFieldValueSet))
            "price" -> CalvoViaPriceSelected.INSTANCE
            "fuelId" -> CalvoViaFuelSelected.INSTANCE
            "provinceId" -> CalvoViaProvincesSelected.INSTANCE
            "cubicCapacity" -> CalvoViaCubicCapacitySelected.INSTANCE
            "colour" -> CalvoViaColorSelected.INSTANCE
            "mileage" -> CalvoViaKmSelectedSecond.INSTANCE
            "model" -> CalvoViaModelSelected.INSTANCE
            "bodyTypeId" -> CalvoViaBodyTypeSelected.INSTANCE
            "year" -> CalvoViaYearSelected.INSTANCE
            "phone" -> CalvoViaPhoneSelected.INSTANCE
            "modelId" -> CalvoViaModelSelected2(onFieldValueSet.value, InsertionFormUtils.getSelectedText(onFieldValueSet))
            "powerElectric" -> CalvoViaElectricPowerSelected.INSTANCE
            else -> null
        }

        // A null event becomes an empty Observable, so an unmatched field gives a stream that
        // completes without emitting anything.
        return if (externalAnalyticEvent == null) Observable.empty<Any>() else Observable.just(externalAnalyticEvent)
    }

    override fun get(): Any {
        return context
    }
}
