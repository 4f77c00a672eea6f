/*
 * Chains form data sources in constructor order and tries each one until one of them emits a form,
 * which is then mapped to a Form. When the source at position i succeeds, each source before it is
 * populated with that result, so earlier layers are refilled. Any error, including one thrown by
 * populate inside map, moves on to the next source. After the last source fails, the result is a
 * RepositoryException.
 */
package com.oblera.formrepository.form;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formbuilder.repository.FormRepository;
import com.oblera.formrepository.RepositoryException;
import com.oblera.formrepository.entities.FormResourceDto;
import com.oblera.formrepository.form.mapper.FormMapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormHandlerRepository implements FormRepository {

	private final List<FormDataSource> formDataSources;

	@Override
	public Single<Form> getForm(final FormIdentifier formIdentifier) {
		return getForm(formIdentifier, formDataSources)
				.map(FormHandlerRepository::mapToForm);
	}

	private static Form mapToForm(FormResourceDto formResourceDto) {
		return FormMapper.map(formResourceDto.getFormDto(), formResourceDto.getId());
	}

	private Single<FormResourceDto> getForm(
			final FormIdentifier formIdentifier,
			final List<FormDataSource> formDataSources) {

		if (formDataSources.size() > 0) {

			final FormDataSource currentFormDataSource = formDataSources.get(0);

			Single<FormResourceDto> formDtoResult =
					currentFormDataSource.getForm(formIdentifier)
							.map(formResourceDto -> populateAndPass(currentFormDataSource, formResourceDto));

			// SingleResumeNext subscribes to the fallback Single on any error from this source;
			// the throwable itself is discarded.
			return new SingleResumeNext<>(formDtoResult,
						throwable -> fallbackToNextSource(formIdentifier, formDataSources, throwable));


		} else {
			// Reached when the list is empty, either from the start or after every source has
			// failed.
			return Single.error(new RepositoryException());
		}
	}

	private FormResourceDto populateAndPass(FormDataSource currentFormDataSource,FormResourceDto formResourceDto) {
		populateForm(currentFormDataSource, formResourceDto);
		return formResourceDto;
	}

	private SingleSource<FormResourceDto> fallbackToNextSource(final FormIdentifier formIdentifier, final List<FormDataSource> formDataSources, Throwable throwable) {
		// Each step drops the head of the list. Example: with sources [memory, disk, remote], if
		// memory fails the next step gets [disk, remote]; if disk then succeeds, only memory is
		// populated.
		final List<FormDataSource> formDataSourcesNext =
				formDataSources.subList(1, formDataSources.size());

		return getForm(formIdentifier, formDataSourcesNext);
	}

	private void populateForm(FormDataSource currentFormDataSource, FormResourceDto formResourceDto) {
		for (FormDataSource formDataSource : formDataSources) {
			// The comparison is by identity and stops at the source that produced the form, so
			// neither that source nor any later one is written to.
			if (currentFormDataSource == formDataSource) {
				break;
			}
			formDataSource.populate(formResourceDto);
		}
	}


	public FormHandlerRepository(FormDataSource ... formDataSources) {
		// The varargs are copied into a list owned by this repository.
		this.formDataSources = new ArrayList<>(Arrays.asList(formDataSources));
	}
}
