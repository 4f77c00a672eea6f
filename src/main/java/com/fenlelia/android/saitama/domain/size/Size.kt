package com.fenlelia.android.saitama.domain.size

/**
 * An ad size by its name in the configuration, such as "banner" or "mediumRectangle".
 */
data class Size(val name: String)
