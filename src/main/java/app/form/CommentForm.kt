package app.form

import ad.analytics.FieldOrigin
import io.reactivex.rxjava3.core.Observable

/**
 * What the insertion form offers its writing helpers (price, comment and plate suggestions): its
 * values, a stream that emits them on each change, and a way to fill a field.
 */
interface CommentForm {
    fun formValues(): Map<String, String>

    fun formEvents(): Observable<Any>

    fun onFieldChanged(fieldId: String, value: String, source: FieldOrigin)
}
