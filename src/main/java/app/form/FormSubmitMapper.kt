/*
 * Maps a submitted form's values to a price-recommendation request, and picks the V2 call when the
 * recommended-price flag is enabled.
 */
package app.form

import com.oblera.formbuilder.entities.Form
import io.reactivex.rxjava3.functions.Function

class FormSubmitMapper(val dependencies: Any) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // Both casts throw ClassCastException when given other types.
        val deps = dependencies as AppraisalFormDeps
        val form = t as Form
        return if (deps.recommendedPriceFeatureFlag.featureFlagRunner.isEnabled(deps.recommendedPriceFeatureFlag)) {
            deps.getVehicleAppraisal.getPriceRecommendationV2(form.formValues)
        } else {
            deps.getVehicleAppraisal.getPriceRecommendation(form.formValues)
        }
    }
}
