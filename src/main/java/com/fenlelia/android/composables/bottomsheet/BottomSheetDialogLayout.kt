/*
 * Hosts a Compose composition inside a dialog Window and exposes that window through
 * DialogWindowProvider. Nothing is composed on attach until setContent has supplied the parent
 * context and the content and has built the composition.
 */
package com.fenlelia.android.composables.bottomsheet

import android.content.Context
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.window.DialogWindowProvider

internal class BottomSheetDialogLayout(
    context: Context,
    override val window: Window
) : AbstractComposeView(context), DialogWindowProvider {

    /**
     * neverEqualPolicy makes every assignment count as a change, so setting even an identical
     * lambda triggers recomposition.
     */
    private val content = mutableStateOf<@Composable () -> Unit>({}, neverEqualPolicy())
    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false

    fun setContent(parent: CompositionContext, content: @Composable () -> Unit) {
        setParentCompositionContext(parent)
        this.content.value = content
        shouldCreateCompositionOnAttachedToWindow = true
        createComposition()
    }

    @Composable
    override fun Content() {
        content.value()
    }
}
