/*
 * The library's feature flags, each checked through ExperimentationProvider.isFeatureEnabled.
 */
package com.fenlelia.android.saitama.domain.experimentation

enum class LibFeatureFlag {
    REQUEST_ROOT_VIEW_FOCUS,
    SHOW_AD_CHOICES_IN_CUSTOM_FORMAT_NATIVE_FEATURE_FLAG,
}
