/*
 * Contract for one layer of form storage: getForm reads a form resource, and populate stores one
 * obtained elsewhere.
 */
package com.oblera.formrepository.form;

import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formrepository.entities.FormResourceDto;

import io.reactivex.rxjava3.core.Single;

public interface FormDataSource {
	Single<FormResourceDto> getForm(FormIdentifier formIdentifier);
	void populate(FormResourceDto formResourceDto);
}
