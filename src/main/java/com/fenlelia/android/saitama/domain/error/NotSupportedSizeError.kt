/*
 * Unchecked SaitamaError for an unsupported size, built from a message only.
 */
package com.fenlelia.android.saitama.domain.error

class NotSupportedSizeError(message: String) : SaitamaError(message)
