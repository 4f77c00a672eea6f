/*
 * Open, so more specific data errors can extend it; carries a message only.
 */
package com.fenlelia.android.saitama.domain.error

open class InvalidDataError(message: String) : SaitamaError(message)
