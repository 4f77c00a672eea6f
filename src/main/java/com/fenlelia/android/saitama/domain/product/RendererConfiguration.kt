package com.fenlelia.android.saitama.domain.product

/**
 * How a native ad is drawn: the custom format requested and the renderer that draws it.
 */
data class RendererConfiguration(
    val programmaticRendererId: String?,
    val customRendererId: String?,
    val customFormatId: String?,
)
