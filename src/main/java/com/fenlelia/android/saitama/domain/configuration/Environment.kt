package com.fenlelia.android.saitama.domain.configuration

/**
 * PLACEHOLDER shows labelled placeholders in place of the network's ads.
 */
enum class Environment {
    PRODUCTION,
    PLACEHOLDER,
}
