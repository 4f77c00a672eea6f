package app.filter.compose

import app.filter.actions.FilterKind
import model.SellerType

/**
 * Kind 0: the seller types picked in the filter form. The first one is reported as SELLER_TYPE
 * and becomes the section's seller type; an empty pick clears it.
 */
class LegalDocument(
    private val onTypeSelected: (FilterKind, String) -> Unit,
    private val onStateChanged: (SellerFilterState) -> Unit,
    private val state: SellerFilterState,
    private val kind: Int,
) : (List<SellerType>) -> Unit {
    override fun invoke(types: List<SellerType>) {
        val type = types.firstOrNull()
        if (type != null) onTypeSelected(FilterKind.SELLER_TYPE, type.name)
        onStateChanged(SellerFilterState(type, state.onlyGoodRatings))
    }
}
