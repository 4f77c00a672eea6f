/*
 * Holds the last populated form in memory and serves it while it is younger than maxTimeToUpdate
 * milliseconds. Before any populate, or after that age is reached, getForm emits a
 * RepositoryException, so a chain of sources moves on to the next one.
 */
package com.oblera.formrepository.form;

import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formrepository.RepositoryException;
import com.oblera.formrepository.entities.FormResourceDto;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

public class FormMemoryRepository implements FormDataSource {

	private final long maxTimeToUpdate;

	private long lastTimeFormUpdated = 0;
	private FormResourceDto cachedForm;

	public FormMemoryRepository(long maxTimeToUpdate) {
		this.maxTimeToUpdate = maxTimeToUpdate;
	}

	private boolean isValid(long lastTimeFormUpdated) {
		return System.currentTimeMillis() < lastTimeFormUpdated + maxTimeToUpdate;
	}

	@Override
	public Single<FormResourceDto> getForm(FormIdentifier formIdentifier) {
		if (cachedForm != null && isValid(lastTimeFormUpdated)) {
			// The lambda reads cachedForm when the Single is subscribed, so a populate that runs
			// between this call and the subscription supplies the newer form.
			return new SingleFromCallable<>(() -> cachedForm);
		} else {
			return Single.error(new RepositoryException());
		}
	}

	@Override
	public void populate(FormResourceDto formResourceDto) {
		cachedForm = formResourceDto;
		// Example: populated at 5,000 ms with maxTimeToUpdate 1,000, the form is served until
		// 5,999 ms.
		lastTimeFormUpdated = System.currentTimeMillis();
	}
}
