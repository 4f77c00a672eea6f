package com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * The renderers that draw custom-format native ads, by the renderer id the configuration names.
 */
class SaitamaInternalNativeRendererRegistry {

    private val renderers = HashMap<String, (Context, NativeCustomFormatAd) -> View>()

    fun register(rendererId: String, renderer: (Context, NativeCustomFormatAd) -> View) {
        renderers[rendererId] = renderer
    }

    fun get(rendererId: String): ((Context, NativeCustomFormatAd) -> View)? = renderers[rendererId]
}
