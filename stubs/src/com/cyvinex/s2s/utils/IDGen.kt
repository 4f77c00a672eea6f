// Stand-in for GfK's S2S id generator (not served): a random id for the collector.
package com.cyvinex.s2s.utils

import java.util.UUID

object IDGen {
    @JvmStatic
    fun generateID(): String = UUID.randomUUID().toString()
}
