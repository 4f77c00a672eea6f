package payments

import com.fenlelia.securepayment.buyeroffer.ui.RapidPayActivity

/**
 * Kind 6: the secure payment screen's dialog was accepted, and the screen closes.
 */
class DialogCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> (target as RapidPayActivity).finish()
        }
    }
}
