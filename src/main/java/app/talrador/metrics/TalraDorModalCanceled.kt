/*
 * Event for the second modal button, whose properties are only a fixed hit_information because the
 * null products entry is dropped. Its equals, hashCode and toString are written by hand over adId
 * and modal, and both are fixed at construction, so every instance equals every other.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import params.withoutNullValues

internal class TalraDorModalCanceled : AnalyticsEvent {
	val adId: String? = null
	private val modal: TipsType = TipsType.SUGGEST_PUBLISH
	private val data = mapOf(
		"hit_information" to "no interesa standalone publicar anuncio",
		"products" to null
	).withoutNullValues()

	override val name: String
		get() = "Ad Insertion Modal Button 2 Clicked"

	override val version: Int
		get() = 1

	override val properties: Map<String, Any>
		get() = data

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TalraDorModalCanceled) return false

		if (adId != other.adId) return false
		if (modal != other.modal) return false

		return true
	}

	override fun hashCode(): Int {
		// A null adId hashes as 0 before the modal hash is mixed in with the factor 31.
		var result = adId?.hashCode() ?: 0
		result = 31 * result + modal.hashCode()
		return result
	}

	override fun toString(): String {
		return "TalraDorModalCanceled(adId=$adId, modal=$modal)"
	}
}
