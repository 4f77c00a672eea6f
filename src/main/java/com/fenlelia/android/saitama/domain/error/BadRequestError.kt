/*
 * Unchecked SaitamaError for a bad request, built from a message alone.
 */
package com.fenlelia.android.saitama.domain.error

class BadRequestError(message: String) : SaitamaError(message)
