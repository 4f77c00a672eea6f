package appraisal

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.SubmitRepository
import io.reactivex.rxjava3.core.Single

/**
 * Submits a step of the appraisal form: nothing is sent, the step reads the values of the form it
 * gets back and hands them to the appraisal.
 */
class AppraisalFormHandler : SubmitRepository<Form> {
    override fun submitForm(form: Form): Single<Form> = Single.just(form)
}
