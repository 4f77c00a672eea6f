/*
 * Handles four callbacks whose meaning depends on kind, using target and secondary as differently
 * typed helpers in each case. The branches mirror text into state, track whether a composable lies
 * fully inside a view's visible area, pick a callback by a string tag, and open a terms dialog for
 * a saved-search match.
 */
package app.ui.callbacks

import app.adlist.model.AdItem
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import app.filter.state.Seller
import coches.net.savedsearches.views.SavedSearchesFragment
import geometry.Bounds
import layout.LayoutCoordinates
import layout.boundsInWindow
import state.MutableStateHolder
import terms.TermsDialog
import terms.TermsItem

/**
 * target and secondary are nullable. Each branch casts them to the type it needs, so a mismatch
 * fails only when invoke runs.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val secondary: Any?,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val input = value as String
                (secondary as MutableStateHolder<String>).value = input
                (target as (String) -> Unit)(input)
                return Unit
            }
            1 -> {
                val coords = value as LayoutCoordinates
                // True only when the node's window bounds lie completely inside the view's visible rect.
                val isScrolled = if (coords.isAttached) {
                    val rect = Rect()
                    val scrollView = target as View
                    if (scrollView.getGlobalVisibleRect(rect)) {
                        val boundsInWindow: Bounds = coords.boundsInWindow()
                        val topV = boundsInWindow.top >= rect.top
                        val leftV = topV && boundsInWindow.left >= rect.left
                        val rightV = leftV && boundsInWindow.right <= rect.right
                        rightV && boundsInWindow.bottom <= rect.bottom
                    } else false
                } else false
                (secondary as MutableStateHolder<Boolean>).value = isScrolled
                return Unit
            }
            2 -> {
                val lifecycleEvent = value as String
                // Only the exact tags "life" and "life+gap" trigger a callback. Any other string
                // does nothing.
                if (lifecycleEvent == "life") (target as () -> Unit)()
                else if (lifecycleEvent == "life+gap") (secondary as () -> Unit)()
                return Unit
            }
            else -> {
                val adId = value as String
                val context = (target as ComposeView).context as FragmentActivity
                val fm = context.supportFragmentManager
                // Looking up "TAG" first keeps a second dialog from being shown while one is
                // already attached.
                val prev = fm.findFragmentByTag("TAG")
                if (prev == null) {
                    val fragment = secondary as SavedSearchesFragment
                    fragment.viewModel.adListTracker.track()
                    val vm = fragment.viewModel
                    // adId must be numeric, or toInt throws NumberFormatException. first throws
                    // NoSuchElementException when no match has that id.
                    val idAsInt = adId.toInt()
                    val ad: AdItem = vm.alertMatches.first { it.id == idAsInt }
                    // isProfessional is true only when the seller is a ProfessionalSeller.
                    val es = TermsItem(id = ad.id, title = ad.title, details = ad.details, isProfessional = ad.seller is Seller.ProfessionalSeller, price = ad.price, rating = ad.rating)
                    val dialogFragment = TermsDialog(es)
                    dialogFragment.show(fm, "TAG")
                }
                return Unit
            }
        }
    }
}
