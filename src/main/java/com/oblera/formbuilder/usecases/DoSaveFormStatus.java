/*
 * Thin use case that forwards saving and clearing of a form's field values to the injected
 * FieldsValueRepository. It returns the repository's Single unchanged and does no work of its own
 * beyond delegation.
 */
package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.FieldsValueRepository;

import io.reactivex.rxjava3.core.Single;

public class DoSaveFormStatus {
    private final FieldsValueRepository fieldsValueRepository;

    public DoSaveFormStatus(FieldsValueRepository fieldsValueRepository) {
        this.fieldsValueRepository = fieldsValueRepository;
    }

    public Single<Boolean> clearFormStatus(Form form) {
        return this.fieldsValueRepository.clearFieldsValue(form);
    }

    public Single<Boolean> saveFormStatus(Form form) {
        return this.fieldsValueRepository.setFieldsValue(form);
    }
}
