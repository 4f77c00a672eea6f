/*
 * Dispatches a click to one of four actions picked by kind, with holder and extra cast to the
 * types that action expects.
 */
package appointment

import ads.AdHolder
import android.view.View
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import contact.ContactEventHolder
import messaging.inbox.InboxItemViewHolder
import io.didomi.sdk.T7_2
import io.didomi.sdk.X7_2
import io.didomi.sdk.e8_2

/** Shared click listener; [kind] selects which action runs. */
class ClickDispatcher(val kind: Int, val holder: Any?, val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Nothing happens while the holder has no offer.
            0 -> (holder as OfferDetailCallbackHolder).offer?.also { (extra as OfferIdHolder).useCase.value.onDealerClicked(it) }
            1 -> (holder as ContactEventHolder).target?.also {
                // The ad is read when the click happens, not when the listener is built.
                val ad = (extra as AdHolder).ad()
                it.getViewModel().onAdClicked(ad)
            }
            2 -> X7_2.s(holder as T7_2.a_2, extra as e8_2.d_2, view)
            else -> (holder as InboxItemViewHolder).onClicked(extra as ConversationModel)
        }
    }
}
