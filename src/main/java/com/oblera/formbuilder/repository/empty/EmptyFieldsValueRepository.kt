/*
 * Implements FieldsValueRepository without storing anything: clearing and setting always emit true
 * at once, and reading always emits an empty map, whatever form is passed.
 */
package com.oblera.formbuilder.repository.empty

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.FieldsValueRepository
import io.reactivex.rxjava3.core.Single

class EmptyFieldsValueRepository : FieldsValueRepository {
    override fun clearFieldsValue(form: Form): Single<Boolean> = Single.just(true)

    /**
     * With an empty map, callers find no saved value for any field key.
     */
    override fun getFieldsValue(form: Form): Single<Map<String, String>> = Single.just(mapOf<String, String>())

    override fun setFieldsValue(form: Form): Single<Boolean> = Single.just(true)
}
