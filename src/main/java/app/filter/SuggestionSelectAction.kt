package app.filter

import kotlin.jvm.internal.Ref

/**
 * Acción que se ejecuta al seleccionar una sugerencia de filtro
 */
class SuggestionSelectAction(
    private val indexRef: Ref.IntRef,
    private val index: Int,
    private val onSelected: (Any) -> Unit,
    private val items: List<Any>
) : Function0<Unit> {
    override fun invoke() {
        // indexRef is set before onSelected runs, so the callback already sees the new index.
        indexRef.element = index
        onSelected(items[index])
    }
}
