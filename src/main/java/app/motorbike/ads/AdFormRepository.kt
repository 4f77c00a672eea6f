/*
 * Loads a form definition from the data source and maps it against the ad id given at
 * construction. Once mapping succeeds, it records the mapped form's ad identifier in the contact
 * book so later steps can find it.
 */
package app.motorbike.ads

import app.users.toAdIdentifier
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.repository.FormRepository
import com.oblera.formrepository.entities.FormResourceDto
import com.oblera.formrepository.form.FormDataSource
import com.oblera.formrepository.form.mapper.FormMapper
import formid.ContactBook
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess

class AdFormRepository(
    private val adId: String,
    private val formDataSource: FormDataSource,
    private val formIdRepository: ContactBook,
) : FormRepository {
    override fun getForm(formIdentifier: FormIdentifier): Single<Form> {
        val form = formDataSource.getForm(formIdentifier)
            .map { formResourceDto: FormResourceDto ->
                FormMapper.map(formResourceDto.formDto, adId)
            }
        // The side effect runs only on success, so a failed load or mapping leaves the stored ad
        // identifier untouched.
        return SingleDoOnSuccess(form) { mappedForm ->
            formIdRepository.setAdId(mappedForm!!.toAdIdentifier())
        }
    }
}
