/*
 * Unchecked SaitamaError for a bad pixel format, built from a message only.
 */
package com.fenlelia.android.saitama.domain.error

class BadPixelFormatError(message: String) : SaitamaError(message)
