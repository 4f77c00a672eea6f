package com.fenlelia.android.saitama.domain.position

/**
 * One ad slot on screen: the configuration position it shows and, in paged lists, the page it
 * belongs to.
 */
data class SaitamaAdId(
    val configurationId: String,
    val page: Int? = null,
)
