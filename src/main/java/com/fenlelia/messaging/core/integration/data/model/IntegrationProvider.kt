package com.fenlelia.messaging.core.integration.data.model

/**
 * A partner service a conversation can open; presentationStyle "custom" opens it the app's own
 * way instead of in the integration web view.
 */
data class IntegrationProvider(
    val name: String,
    val displayName: String?,
    val title: String?,
    val iconUrl: String?,
    val presentationStyle: String?,
    /** A drawable of the app to show instead of the icon at [iconUrl]. */
    val customClientIcon: Int? = null,
    val isHtml: Boolean = false,
    val initialCtaText: String? = null,
)
