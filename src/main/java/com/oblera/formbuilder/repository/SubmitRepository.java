package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Form;

import gr.o_2;

/**
 * Submits a form. T is the result type chosen by the implementation.
 */
public interface SubmitRepository<T> {
    o_2<T> submitForm(Form form);
}
