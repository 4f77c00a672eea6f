/*
 * RxJava Function that takes a form-builder submission event and returns the Form it carries, so
 * that a stream of submissions can be mapped to forms.
 */
package ad.analytics

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper

object FormFromSubmittedMapper : ResultMapper<
        FormBuilderEvent.OnSubmitted,
        Form> {

    override fun apply(from: FormBuilderEvent.OnSubmitted): Form {
        return from.form
    }
}
