/*
 * Lets one callable class serve two uses. Kind 0 re-renders an ad detail when new content arrives.
 * Any other kind registers a global layout listener and removes it when a Compose DisposableEffect
 * is disposed.
 */
package ad.detail

import adcontent.AdContent
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectScope
import model.AdDetail

// Holds two one-argument callbacks; [kind] selects which one runs.
internal class DetailEffectFunction(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any
) : (Any?) -> Any {
    /**
     * The arguments must match the kind: 0 needs an AdDetailPresenter owner, an AdDetail payload
     * and an AdContent value. Other kinds need a View, an OnGlobalLayoutListener and a
     * DisposableEffectScope. A mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val content = value as AdContent
                val presenter = owner as AdDetailPresenter
                val view = presenter.view
                // copy keeps every other field of the ad and replaces only its content.
                val ad = (payload as AdDetail).copy(content = content)
                val session = presenter.userSession.state().current()
                // With no current session, user is null and the mapper gets null.
                val user = session?.user
                val calculatorState = presenter.calculatorState
                val contactState = presenter.contactState
                view.render(
                    presenter.detailMapper.map(
                        ad,
                        user,
                        presenter.source,
                        presenter.sectionState,
                        presenter.financingState,
                        calculatorState,
                        contactState
                    )
                )
                Unit
            }

            else -> {
                val scope = value as DisposableEffectScope
                val view = owner as View
                val viewTreeObserver = view.viewTreeObserver
                val listener = payload as ViewTreeObserver.OnGlobalLayoutListener
                viewTreeObserver.addOnGlobalLayoutListener(listener)
                // Dispose reads viewTreeObserver again because the observer captured at
                // registration may no longer be alive.
                scope.onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
            }
        }
    }
}
