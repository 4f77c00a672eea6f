package app.form

import com.oblera.formbuilder.entities.Form
import jr.h_2

class FormSubmitMapper(val dependencies: Any) : h_2<Any, Any> {

    override fun apply(t: Any): Any {
        // Both casts throw ClassCastException unless the inputs are an AppraisalFormDeps and a
        // Form.
        val deps = dependencies as AppraisalFormDeps
        val form = t as Form
        // The flag is checked through its own runner on every call.
        return if (deps.recommendedPriceFeatureFlag.runner.isEnabled(deps.recommendedPriceFeatureFlag)) {
            deps.getVehicleAppraisal.getAppraisalWithRecommendedPrice(form.formValues)
        } else {
            deps.getVehicleAppraisal.getAppraisal(form.formValues)
        }
    }
}
