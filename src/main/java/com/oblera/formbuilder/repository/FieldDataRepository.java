/*
 * Asynchronous source of FieldData for one field of a form. DoSetFieldValue calls it with a rule's
 * dependent fields when that rule's data is remote.
 */
package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.entities.Form;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface FieldDataRepository {
    Single<FieldData> getFieldData(Form form, Field field, List<Field> list);
}
