package com.fenlelia.android.saitama.domain.site

/**
 * The site whose advertising configuration is loaded.
 */
enum class Site {
    COCHESNET,
    MOTOSNET,
}
