/*
 * Unchecked SaitamaError for a bad configuration, built from a message only.
 */
package com.fenlelia.android.saitama.domain.error

class BadConfigurationError(message: String) : SaitamaError(message)
