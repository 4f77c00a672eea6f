/*
 * Picks one of four operations by kind, using target and extra as that operation's inputs and p1
 * as its argument. The four are a provinces reducer for the search home, a key/value serial
 * descriptor builder, a seen-items update for the seller screen, and an atomic login-state swap. A
 * target, extra or p1 of the wrong type fails at its cast.
 */
package home.presenters

import app.account.compose.FilterValue
import app.auth.AuthMethod
import app.auth.AuthRequest
import app.login.LoginUiState
import app.login.LoginViewModel
import search.home.SearchHomeState
import app.tracking.AdDetailResult
import coches.net.detail.screen.MoreVehiclesFromSellerScreen
import d0.r0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class DelegateLambda(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (this.kind) {
        0 -> {
            val homeState = p1 as SearchHomeState
            val allProvinces = target
            // extra becomes the visible items, and the selection keeps only the selected entries
            // of target. For example, target [A selected, B not] gives selection [A].
            homeState.copy(
                provinces = homeState.provinces.copy(
                    items = extra as ArrayList<FilterValue>,
                    selection = (allProvinces as List<FilterValue>).filter { it.selected }
                )
            )
        }
        1 -> {
            val serialDescriptor = p1 as ClassSerialDescriptorBuilder
            val kSerializer = target as KSerializer<*>
            val kSerializer2 = extra as KSerializer<*>
            // Elements are added key first, so element index 0 describes the key and index 1
            // describes the value.
            serialDescriptor.element("key", kSerializer.descriptor)
            serialDescriptor.element("value", kSerializer2.descriptor)
            Unit
        }
        2 -> {
            val elements = p1 as Set<*>
            // The call's return value becomes this lambda's result.
            MoreVehiclesFromSellerScreen.updateSeenItems(target as MoreVehiclesFromSellerScreen, extra as r0_2<*>, elements)
        }
        else -> {
            val p1Result = p1 as AdDetailResult
            with(target as LoginViewModel) {
                // Retries until the state is replaced without a concurrent change
                do {
                    val holderValue = uiState.value
                    val request = extra as AuthRequest
                } while (!uiState.compareAndSet(holderValue, LoginUiState(p1Result.user.email, request.method == AuthMethod.Default, request.origin)))
            }
            Unit
        }
    }
}
