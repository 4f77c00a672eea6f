/*
 * Acts as a DisposableEffect body. It registers the global layout listener on the view's tree
 * observer when the effect starts and removes that same listener when the effect is disposed.
 */
package ad.detail.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class GlobalLayoutDisposable(
    val view: View,
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        return scope.onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }
}
