package com.oblera.formbuilder.repository.empty

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.FieldsValueRepository
import gr.Observable

/**
 * Stores nothing: clear and set always report true, and reads always return an empty map.
 */
class EmptyFieldsValueRepository : FieldsValueRepository {
    override fun clearFieldsValue(form: Form): Observable<Boolean> = Observable.just(true)

    override fun getFieldsValue(form: Form): Observable<Map<String, String>> = Observable.just(mapOf<String, String>())

    override fun setFieldsValue(form: Form): Observable<Boolean> = Observable.just(true)
}
