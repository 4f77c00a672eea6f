package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.entities.Form;

import gr.o_2;

import java.util.List;

/**
 * Loads data for one field. The list carries the fields that depend on it.
 */
public interface FieldDataRepository {
    o_2<FieldData> getFieldData(Form form, Field field, List<Field> list);
}
