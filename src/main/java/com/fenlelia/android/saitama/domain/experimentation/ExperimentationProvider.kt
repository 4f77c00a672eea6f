/*
 * Lets the library ask whether one of its feature flags is enabled.
 */
package com.fenlelia.android.saitama.domain.experimentation

interface ExperimentationProvider {
    fun isFeatureEnabled(flag: LibFeatureFlag): Boolean
}
