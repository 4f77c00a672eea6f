package com.oblera.formbuilder.usecases

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.exception.FieldsBadFilledException
import com.oblera.formbuilder.repository.SubmitRepository
import io.reactivex.rxjava3.core.Single

/**
 * Submits a valid form through the repository. A form with field errors is not sent: its fields
 * get the messages and the submit fails with FieldsBadFilledException.
 */
class DoSubmit<T : Any>(private val submitRepository: SubmitRepository<T>) {

    fun execute(form: Form): Single<T> = Single.defer {
        val errors = form.errors
        form.setErrorMessagesToFields(errors)
        if (errors.isNotEmpty()) {
            Single.error(FieldsBadFilledException(errors))
        } else {
            submitRepository.submitForm(form)
        }
    }
}
