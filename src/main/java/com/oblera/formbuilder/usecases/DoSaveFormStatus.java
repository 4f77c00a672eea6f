package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.FieldsValueRepository;

import gr.o_2;

/**
 * Both methods delegate straight to the repository and return its result unchanged.
 */
public class DoSaveFormStatus {
    private final FieldsValueRepository fieldsValueRepository;

    public DoSaveFormStatus(FieldsValueRepository fieldsValueRepository) {
        this.fieldsValueRepository = fieldsValueRepository;
    }

    public o_2<Boolean> clearFormStatus(Form form) {
        return this.fieldsValueRepository.clearFieldsValue(form);
    }

    public o_2<Boolean> saveFormStatus(Form form) {
        return this.fieldsValueRepository.setFieldsValue(form);
    }
}
