package models

import coches.net.adDetail.model.dto.detail.TermsDTO

/** The financing quotes of an ad: one per term; the first is the one the user chose. */
data class CalculatorResponse(val items: List<TermsDTO>) {
    val details: TermsDTO? get() = items.firstOrNull()
}
