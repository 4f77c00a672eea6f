/*
 * Casts its single source differently per method: apply maps an AdSearch through an
 * AdListPresenter's searchMapper, while get returns the package name of the Context held by a
 * FieldValueMapper.
 */
package app.forms

import adlist.presenter.AdListPresenter
import android.content.Context
import app.form.model.AdSearch
import functions.ResultMapper
import inject.ValueProvider
import pool.Pool

class PackageNameProvider(val source: Any) : ResultMapper<Any, Any?>, ValueProvider<Any> {

    constructor() : this(Pool(10))

    override fun apply(input: Any): Any? {
        val adSearch = input as AdSearch
        return (source as AdListPresenter).searchMapper.map(adSearch)
    }

    override fun get(): Any {
        val packageName = ((source as FieldValueMapper).context as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }
}
