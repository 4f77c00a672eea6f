package com.oblera.formbuilder.repository;

import androidx.annotation.NonNull;

import com.oblera.formbuilder.entities.Form;

import gr.o_2;

import java.util.Map;

/**
 * Saves, reads and clears the stored field values of a form. Values are read back as a map keyed
 * by string.
 */
public interface FieldsValueRepository {
    @NonNull
    o_2<Boolean> clearFieldsValue(@NonNull Form form);

    @NonNull
    o_2<Map<String, String>> getFieldsValue(@NonNull Form form);

    @NonNull
    o_2<Boolean> setFieldsValue(@NonNull Form form);
}
