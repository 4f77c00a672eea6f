package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormIdentifier;

import gr.o_2;

/**
 * Resolves a FormIdentifier to the Form it identifies.
 */
public interface FormRepository {
    o_2<Form> getForm(FormIdentifier formIdentifier);
}
