/*
 * Unchecked SaitamaError for an unsupported product, built from a message only.
 */
package com.fenlelia.android.saitama.domain.error

class NotSupportedProductError(message: String) : SaitamaError(message)
