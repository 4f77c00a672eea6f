/*
 * Unchecked SaitamaError for a failure reading a pixel, message only.
 */
package com.fenlelia.android.saitama.domain.error

class ReadingPixelError(message: String) : SaitamaError(message)
