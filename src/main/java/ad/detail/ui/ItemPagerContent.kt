/*
 * Draws one entry of items for each call. The Int argument id indexes items, the entry is cast to
 * DetailScreenState.Item and wrapped in an ItemCard, and Y.P_2.b receives that card together with
 * the stored content function.
 */
package ad.detail.ui

import androidx.compose.ui.Modifier
import coches.net.detail.screen.DetailScreenState
import coches.net.detail.screen.ItemCard
import java.util.ArrayList

class ItemPagerContent(
    @JvmField val items: ArrayList<*>,
    @JvmField val content: Function0<*>
) : kotlin.jvm.internal.Lambda<Unit>(4), Sr.o_2 {
    override operator fun invoke(child: Any?, id: Any?, index: Any?, content: Any?): Any {
        id as Int
        index as d0.m_2
        content as Int

        var `$changed` = content
        // When bits 1 and 2 of content are both zero, index.K(child) fills them: true adds 4,
        // false adds 2.
        if (content and 0b0110 == 0) {
            `$changed` = content or if (index.K(child)) 4 else 2
        }
        // In the same way, an empty bits 4 and 5 slot takes 32 when index.c(id) is true and 16
        // otherwise.
        if (content and 0b00110000 == 0) {
            `$changed` = `$changed` or if (index.c(id)) 32 else 16
        }
        // Example: content 0 with both checks false gives 2 or 16 = 18, and 18 and 0b10010011 =
        // 18, not 146, so the body runs whatever index.i() returns.
        if (`$changed` and 0b10010011 != 0b10010010 || !index.i()) {
            // An id outside 0 until items.size, or an entry that is not a DetailScreenState.Item,
            // throws here before any drawing.
            val item = items[id] as DetailScreenState.Item
            index.L(-1520024671)
            Y.P_2.b(
                this.content,
                androidx.compose.foundation.layout.g_2.t(
                    androidx.compose.foundation.layout.g_2.r(
                        androidx.compose.foundation.layout.f_2.j(Modifier, 0.0f, 16f, 0.0f, 0.0f, 13),
                        93f
                    )
                ),
                S.h_2.a(8f),
                0L,
                0L,
                6f,
                l0.c_2.c(1750252616, ItemCard(item), index),
                index,
                817889328,
                372
            )
            index.F()
        } else {
            index.E()
        }
        return Unit
    }
}
