/*
 * Dispatches on classId to one of three callbacks: a failed report submission, a typed plate
 * number, or a focus change on a form field. Each branch casts owner, receiver and the argument to
 * its own types.
 */
package app.ui.callbacks

import app.detail.ui2.PlateNumberState
import app.form.FormField
import app.reporting.ReportingError
import com.fenlelia.motor.calvovia.ui.PlateNumberActivity
import coches.net.adDetail.report.ReportOptionsViewModel
import coches.net.adDetail.report.ReportState
import d0.r0_2
import kotlin.jvm.internal.Ref
import v0.H_2

// `classId` selects which of the callbacks below this instance runs.
class ReportFocusLambda(
    val classId: Int,
    val owner: Any?,
    val receiver: Any?,
    ): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(classId){
            0->{
                p1 as ReportingError
                receiver as FormReportValues
                val adId = receiver.reportOption.adId
                owner as ReportOptionsViewModel
                val reportName = receiver.reportOption.reportName
                // Tracks the failure with the fixed reason server_error before posting ErrorForm.
                owner.trackErrorReportingOptionSelected(adId, reportName, "server_error")
                owner.events.post(ReportState.ErrorForm)
                return Unit
            }
            1 ->{
                p1 as String
                val tag = PlateNumberActivity.TAG
                owner as PlateNumberActivity
                receiver as r0_2<*>
                val state = receiver.value as PlateNumberState
                // Only plateNumber changes; network and the other state fields keep their current
                // values.
                owner.viewModel.updateState(state.copy(plateNumber= p1))
                return Unit
            }
            else ->{
                val onFocusChange = (p1 as H_2).a()
                @Suppress("UNCHECKED_CAST")
                val focusedField = owner as Ref.ObjectRef<Any?>
                // The first unfocused event only arms the field; later focus losses run the callback.
                if (onFocusChange || focusedField.element == FormField.NONE){
                    // The ref outlives each call, so its state carries over. A true value resets
                    // it to EMAIL without calling back, so the callback runs only on a false value
                    // that arrives while the field is already EMAIL.
                    focusedField.element = FormField.EMAIL
                }else {
                    (receiver as () -> Unit).invoke()
                }
                return Unit
            }
        }
    }

}
