/*
 * RxJava Function that returns the formValues of a form-loaded event, typed as Any, for mapping a
 * stream of load events.
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper

object FormValuesMapper : ResultMapper<
        FormBuilderEvent.OnFormLoaded,
        Any> {

    override fun apply(from: FormBuilderEvent.OnFormLoaded): Any {
        return from.form.formValues
    }
}
