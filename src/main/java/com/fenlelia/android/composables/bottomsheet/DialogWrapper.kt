/*
 * Builds a full-screen transparent dialog whose content is a BottomSheetDialogLayout carrying the
 * Compose sheet. The constructor prepares the window, borrows the lifecycle, ViewModel store and
 * saved-state owners of the opening view, then applies the parameters. After that, setContent
 * fills the dialog, and updateParameters can be called again to change dismiss behaviour,
 * security, focus and direction. Back presses, outside touches and cancel all go to
 * onDismissRequest instead of closing the dialog themselves. disposeComposition ends the hosted
 * composition.
 */
package com.fenlelia.android.composables.bottomsheet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import java.util.UUID

/**
 * The full-screen dialog window that hosts a bottom sheet's composition, owned by the view it was
 * opened from.
 */
internal class DialogWrapper(
    private var onDismissRequest: () -> Unit,
    private var properties: DialogProperties,
    private val composeView: View,
    layoutDirection: LayoutDirection,
    density: Density,
    dialogId: UUID,
) : ComponentDialog(composeView.context) {

    /**
     * The dialog's only content view, set once in init and used by setContent and
     * disposeComposition.
     */
    private val dialogLayout: BottomSheetDialogLayout

    init {
        val window = window ?: error("Dialog has no window")
        // The feature must be requested before setContentView below, because Android rejects the
        // request once content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // The transparent background leaves all drawing to the sheet content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WindowCompat.setDecorFitsSystemWindows(window, properties.decorFitsSystemWindows)
        dialogLayout = BottomSheetDialogLayout(context, window).apply {
            tag = "Dialog:$dialogId"
            clipChildren = false
            elevation = with(density) { 8.dp.toPx() }
        }
        setContentView(dialogLayout)
        // The dialog window is a separate view tree, so the owners are copied from the opening
        // view for the composition inside to find them.
        dialogLayout.setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        dialogLayout.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        dialogLayout.setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // Applied once here, so a fresh dialog already has its flags, layout direction and size.
        updateParameters(onDismissRequest, properties, layoutDirection)
        onBackPressedDispatcher.addCallback(this) {
            // The property is read at press time, so a later updateParameters call changes how
            // back is handled. The dialog is not closed here.
            if (this@DialogWrapper.properties.dismissOnBackPress) {
                this@DialogWrapper.onDismissRequest()
            }
        }
    }

    fun setContent(parentComposition: CompositionContext, children: @Composable () -> Unit) {
        dialogLayout.setContent(parentComposition, children)
    }

    fun updateParameters(
        onDismissRequest: () -> Unit,
        properties: DialogProperties,
        layoutDirection: LayoutDirection,
    ) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        setCanceledOnTouchOutside(properties.dismissOnClickOutside)
        val secure = when (properties.securePolicy) {
            SecureFlagPolicy.SecureOn -> true
            SecureFlagPolicy.SecureOff -> false
            // Inherit copies FLAG_SECURE from the window holding composeView. If that root view
            // has no window layout params, the dialog is not secure.
            SecureFlagPolicy.Inherit -> (composeView.rootView.layoutParams as? WindowManager.LayoutParams)
                ?.let { it.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 } ?: false
        }
        // The mask limits the change to FLAG_SECURE, so it is set or cleared without touching
        // other flags.
        window?.setFlags(
            if (secure) WindowManager.LayoutParams.FLAG_SECURE else 0,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        if (!properties.isFocusable) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        dialogLayout.layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
        // The window fills the screen in both directions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun disposeComposition() {
        dialogLayout.disposeComposition()
    }

    /**
     * Touches outside and cancelling go to onDismissRequest, which decides whether the sheet
     * closes.
     */
    override fun cancel() {
        onDismissRequest()
    }
}
