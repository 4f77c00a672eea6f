// Stand-in for GfK's S2S agent (not served): keeps each impression it is given instead of sending it.
package com.cyvinex.s2s.s2sagent

import android.content.Context

class S2SAgent(val configUrl: String, val mediaId: String, context: Context) {
    val impressions = mutableListOf<Pair<String, Map<String, String>>>()

    fun impression(contentId: String, customParams: Map<String, String>) {
        impressions += contentId to customParams.toMap()
    }
}
