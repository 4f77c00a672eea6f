package com.oblera.formrepository.form;

import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formrepository.entities.FormResourceDto;

import gr.o_2;

/**
 * A form source that can also be filled with a form found elsewhere.
 */
public interface FormDataSource {
	o_2<FormResourceDto> getForm(FormIdentifier formIdentifier);
	void populate(FormResourceDto formResourceDto);
}
