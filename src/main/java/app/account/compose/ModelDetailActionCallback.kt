/*
 * Bundles several model-detail actions behind one (Any?) -> Unit callback, choosing the action by
 * kind and casting owner, payload and p to what it needs. Kind 0 reports a tapped marker, and kind
 * 1 opens the gallery activity for the current model state. Kind 2 receives an Animator, hides a
 * view and stops a player. Kind 3 passes owner and a query listener to the client given as p. Any
 * other kind sends a conversation creation action.
 */
package app.account.compose

import android.animation.Animator
import android.content.Intent
import android.view.View

import modeldetail.ModelDetailState

import androidx.compose.runtime.MutableState

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.modelDetail.ui.ModelDetailGalleryActivity

import conversation.ConversationAction
import conversation.ConversationViewModel
import media.PlayerController
import messaging.ConversationEntry
import modelinfo.ContactData
import modelinfo.ContactOrigin
import query.PurchaseQuery
import store.PurchaseQueryListener
import app.ui4.VideoViewHolder

class ModelDetailActionCallback(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // Selecting the first or last entry clears the selection
                val map = owner as List<MapViewModel>
                val marker = p as MapViewModel

                // If the list is empty, first() throws NoSuchElementException before payload is
                // called.
                if (map.first() == marker || map.last() == marker) {
                    (payload as (MapViewModel?) -> Unit).invoke(null)
                } else {
                    (payload as (MapViewModel?) -> Unit).invoke(marker)
                }
            }
            1 -> {
                val activity = owner as ModelDetailActivity
                val state = payload as MutableState<ModelDetailState>
                val intent = Intent(activity, ModelDetailGalleryActivity::class.java).also {
                    it.putExtra("extr:title", "${state.value.model.make} ${state.value.model.name}")
                    // Succeeds only when images really is an ArrayList; any other List type throws
                    // ClassCastException here.
                    it.putExtra("extr:list", state.value.model.images as ArrayList<String>)
                    it.putExtra("extr:contact", state.value.run {
                        // The title joins make and name with a space, so make M and name N give "M
                        // N". The image is the first one, or an empty string when there are none.
                        // Each dealer contact field is null when contact is absent.
                        ContactData(
                            "${model.make} ${model.name}",
                            model.make,
                            model.name,
                            model.id,
                            model.version,
                            if (model.images.isNotEmpty()) model.images[0] else "",
                            dealer.name,
                            ContactOrigin.GENERAL_INFO,
                            dealer.contact?.phone,
                            dealer.contact?.email,
                            dealer.contact?.address,
                            dealer.contact?.city,
                            summary.category,
                            summary.segment
                        )
                    })
                    // The caller's p is stored as the position extra and must be an Int.
                    it.putExtra("extr:position", p as Int)
                }
                activity.startActivity(intent)
            }
            2 -> {
                p as Animator
                val view = owner as View
                // INVISIBLE keeps the view's layout space. p is cast only to check that an
                // Animator was passed.
                view.visibility = View.INVISIBLE
                ((payload as VideoViewHolder).player as PlayerController).stop()
            }
            3 -> {
                val client = p as ui.a_2
                val listener = PurchaseQueryListener(payload as PurchaseQuery.Callback)

                client.d(owner as F.p_2, listener)
            }
            else -> {
                val viewModel = owner as ConversationViewModel
                val data = p as CreateConversationData
                val param = payload as ConversationEntry

                // Only the entry's entryPoint is used; the creation data is passed through
                // unchanged.
                viewModel.actions.send(ConversationAction.Create(data, param.entryPoint))
            }
        }
    }
}
