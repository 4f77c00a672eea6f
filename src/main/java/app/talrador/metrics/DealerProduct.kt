/*
 * Maps a dealer to an analytics product whose id is "dealer" plus the dealer id and whose category
 * follows the dealer's flags.
 */
package app.talrador.metrics

import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import products.ProductMapper

internal data class DealerProduct(private val dealer: Dealer, private val position: Int?) : ProductMapper {
	override val id = "dealer${dealer.id}"
	/**
	 * Branches run in order, so a recommended dealer keeps the recommended category even when its
	 * appointment type is remote.
	 */
	override val category =
		when {
			dealer.recommended -> "c2bdealerrecomendado"
			dealer.appointmentType is AppointmentType.Remote -> "c2bdealeronline"
			else -> "c2bdealer"
		}

	/**
	 * Price is reported as zero for every dealer.
	 */
	override val price: Int?
		get() = 0

	// list_position is reported one-based
	override val properties: Map<String, Any>
		get() =
			super.properties + (position?.let { mapOf("list_position" to it + 1) } ?: emptyMap())
}
