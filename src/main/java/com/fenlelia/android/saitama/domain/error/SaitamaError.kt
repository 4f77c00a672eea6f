/*
 * Unchecked base type that the other error classes extend; it takes a message, optionally with an
 * underlying cause.
 */
package com.fenlelia.android.saitama.domain.error

open class SaitamaError : java.lang.RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
