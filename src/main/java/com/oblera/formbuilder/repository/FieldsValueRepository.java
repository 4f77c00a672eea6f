/*
 * Asynchronous store of a form's field values. Setting and clearing report a Boolean, and reading
 * returns the values keyed by string. DoSaveFormStatus delegates to it.
 */
package com.oblera.formbuilder.repository;

import androidx.annotation.NonNull;

import com.oblera.formbuilder.entities.Form;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public interface FieldsValueRepository {
    @NonNull
    Single<Boolean> clearFieldsValue(@NonNull Form form);

    @NonNull
    Single<Map<String, String>> getFieldsValue(@NonNull Form form);

    @NonNull
    Single<Boolean> setFieldsValue(@NonNull Form form);
}
