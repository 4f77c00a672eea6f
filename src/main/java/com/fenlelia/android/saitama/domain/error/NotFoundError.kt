/*
 * Unchecked SaitamaError for something not found, with no cause attached.
 */
package com.fenlelia.android.saitama.domain.error

class NotFoundError(message: String) : SaitamaError(message)
