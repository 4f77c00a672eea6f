/*
 * Serves as a one-argument function, a two-argument function and a predicate, with kind choosing
 * the one-argument behaviour. Kind 4 queries purchases with the billing repository's client and
 * chains per-purchase processing through MultiMapper. Kind 5 turns a form field change into the
 * matching AdModify event, and other kinds reload the presenter's form. The two-argument apply
 * maps an ad list with Bconf through SearchResultMapper, and test compares a list's size with the
 * owner list's size.
 */
package app.ads2

import adedit.form.CalvoViaFormPresenter
import calvovia.CalvoViaEvent
import calvovia.CalvoViaEvent.AdModifyEvent.AdModifyBrandSelected
import calvovia.CalvoViaEvent.AdModifyEvent.AdModifyModelSelected
import ad.analytics.InsertionFormUtils
import billing.PurchasesQuery
import billingparams.PurchaseQueryParams
import com.oblera.formbuilder.tracker.FormBuilderEvent
import common.Bconf
import mappers.SingleSourceMapper
import purchases.PurchaseEntity
import purchases.BillingRepository
import searchmapping.SearchResultMapper

class ListFilterMapper(
	val kind: Int,
) : jr.i_2<Any>, jr.b_2<Any, Any, Any>, jr.h_2<Any, Any> {

	/**
	 * Set by the secondary constructor; each method casts it to the type its branch expects.
	 */
	var owner: Any? = null

	constructor(owner: Any?, kind: Int) : this(kind) {
		this@ListFilterMapper.owner = owner
	}

	override fun apply(p1: Any): Any {
		return when (kind) {
			4 -> {
				val order = p1 as PurchaseEntity
				val repository = owner as BillingRepository
				val billingClient = repository.billingClient
				// Builds the query parameters from the constant 11.
				val params = PurchaseQueryParams(11)
				val query = PurchasesQuery(billingClient, params).let { tr.b_2(it) }
				val mapper = SingleSourceMapper(order, 2)
				val mapped = tr.l_2(query, mapper)
				val purchaseMapper = MultiMapper(repository, 4)
				qr.j_2(mapped, purchaseMapper)
			}

			5 -> {
				val event = p1 as FormBuilderEvent.OnFieldSetValue
				// Field ids must match exactly. Make and model events carry the chosen value and
				// its display text, the other listed ids map to fixed events, and unknown ids give
				// null.
				val modifyEvent = when (event.field.id) {
					"makeId" -> AdModifyBrandSelected(event.value, InsertionFormUtils.getSelectedText(event))
					"modelId" -> AdModifyModelSelected(event.value, InsertionFormUtils.getSelectedText(event))
					"year" -> CalvoViaEvent.AdModifyEvent.AdModifyYearSelected
					"mileage" -> CalvoViaEvent.AdModifyEvent.AdModifyKmSelected
					"price" -> CalvoViaEvent.AdModifyEvent.AdModifyPriceSelected
					"colour" -> CalvoViaEvent.AdModifyEvent.AdModifyColorSelected
					"fuelId" -> CalvoViaEvent.AdModifyEvent.AdModifyFuelSelected
					"bodyTypeId" -> CalvoViaEvent.AdModifyEvent.AdModifyBodyTypeSelected
					"phone" -> CalvoViaEvent.AdModifyEvent.AdModifyPhoneSelected
					"provinceId" -> CalvoViaEvent.AdModifyEvent.AdModifyProvincesSelected
					else -> null
				}
				// Only a non-null event is wrapped; a null event takes the other branch.
				if (modifyEvent == null) sr.o_2.a else gr.j_2.n(modifyEvent)
			}

			else -> {
				(owner as CalvoViaFormPresenter).let { it.loadForm() }
			}
		}
	}

	override fun apply(p1: Any, p2: Any): Any {
		val list = p1 as List<*>
		val bconf = p2 as Bconf
		return (owner as SearchResultMapper).let {
			it.mapAdList(
				list,
				bconf
			)
		}
	}

	override fun test(p1: Any): Boolean {
		val list = p1 as List<*>
		// Passes only when the list has as many elements as the owner list; for example, 2 cached
		// details for 3 requested ids fail.
		return list.size == (owner as ArrayList<*>).size
	}
}
