package app.talrador.metrics

import dealers.DealerType
import dealers.OfferIdArgument
import products.ProductMapper

internal data class DealerProduct(private val dealer: OfferIdArgument, private val position: Int?) : ProductMapper {
	/**
	 * e.g. dealer id 7 gives "dealer7".
	 */
	override val id = "dealer${dealer.id}"
	/**
	 * recommended is checked first, so a recommended online dealer reports c2bdealerrecomendado.
	 */
	override val category =
		when {
			dealer.recommended -> "c2bdealerrecomendado"
			dealer.type is DealerType.Online -> "c2bdealeronline"
			else -> "c2bdealer"
		}

	override val price: Int?
		get() = 0

	// list_position is reported one-based
	override val properties: Map<String, Any>
		get() =
			super.properties + (position?.let { mapOf("list_position" to it + 1) } ?: emptyMap())
}
