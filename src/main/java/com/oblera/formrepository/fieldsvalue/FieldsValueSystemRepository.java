/*
 * Keeps a form's field values as one JSON string-to-string map in SharedPreferences named by
 * formId, and exposes read, write and clear as RxJava Singles. Writes and clears happen as soon as
 * the method is called, not when the Single is subscribed; the returned Single only emits true.
 * Reads are deferred: getFieldsValue parses the stored JSON again on each subscription.
 */
package com.oblera.formrepository.fieldsvalue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.FieldsValueRepository;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

public class FieldsValueSystemRepository implements FieldsValueRepository {

	
	private static final String FIELDS_VALUE = "fieldsValue";
	private final String formId;
	private final Context context;
	private final Gson gson = new Gson();

	public FieldsValueSystemRepository(String formId, Context context) {
		this.formId = formId;
		this.context = context.getApplicationContext();
	}

	@NotNull
	@Override
	public Single<Boolean> clearFieldsValue(@NotNull Form form) {
		// The empty map serializes to "{}", so a later read yields an empty map; this write
		// happens even if the returned Single is never subscribed.
		setResource(gson.toJson(Collections.emptyMap()));

		Callable<Boolean> clearFieldsValueCallable = FieldsValueSystemRepository::clearFieldsValueResult;
		return new SingleFromCallable<>(clearFieldsValueCallable);

	}

	@NotNull
	@Override
	public Single<Map<String, String>> getFieldsValue(@NonNull @NotNull Form form) {
		return new SingleFromCallable<>(this::getResource);
	}

	@NotNull
	@Override
	public Single<Boolean> setFieldsValue(@NotNull Form form) {
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a following getFieldsValue in the same process already sees these values.
		setResource(gson.toJson(form.getFormValues()));

		Callable<Boolean> setFieldsValueCallable = FieldsValueSystemRepository::setFieldsValueResult;
		return new SingleFromCallable<>(setFieldsValueCallable);

	}

	//region private methods
	private static Boolean setFieldsValueResult() {
		return true;
	}

	private static Boolean clearFieldsValueResult() {
		return true;
	}

	private Map<String, String> getResource() {
		SharedPreferences formPreference = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
		// A form with no saved values falls back to "{}", so the result is an empty map rather
		// than null.
		String resourceSerialized = formPreference.getString(FIELDS_VALUE, "{}");
		return gson.fromJson(resourceSerialized, new TypeToken<Map<String, String>>() {
		}.getType());
	}

	private void setResource(String fieldsValuesSerialized) {
		SharedPreferences formPreference = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = formPreference.edit();
		editor.putString(FIELDS_VALUE, fieldsValuesSerialized);
		editor.apply();
	}
	//endregion
}
