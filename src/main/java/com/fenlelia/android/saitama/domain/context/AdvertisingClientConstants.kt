/*
 * Compile-time constants for the advertising client, inlined wherever they are referenced.
 */
package com.fenlelia.android.saitama.domain.context

object AdvertisingClientConstants {
    const val CLIENT_CATALOG_VERSION = 6

    const val DEVICE = "apa"

}
