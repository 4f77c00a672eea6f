/*
 * The one-argument apply switches on kind. Kind 0 builds a memory-cache lookup for a target's id,
 * kind 1 fetches through the refresh API and maps the response with ResponseMapper, kind 4
 * processes a billing purchase, and other kinds validate the presenter's form. The two-argument
 * apply maps a search result's params and ads with Bconf.
 */
package app.ads2

import adedit.form.CalvoViaFormPresenter
import android.os.RemoteException
import com.android.billingclient.api.Purchase
import common.Bconf
import purchases.BillingRepository
import refresh.RefreshInteractor
import refresh.ResponseMapper
import searchmapping.SearchResultMapper
import searchresult.SearchResult
import v4.AdDetailCacheLookup

class MultiMapper(
	var owner: Any,
	val kind: Int,
) : jr.h_2<Any, Any>, jr.b_2<Any, Any, Any> {

	override fun apply(p1: Any): Any {
		return when (kind) {
			0 -> {
				val target = p1 as TitledKeywordsTarget
				val lookup = AdDetailCacheLookup(
					(owner as AdDetailRepository2).memoryDataSource,
					target.id
				)
				qr.m_2(lookup)
			}

			1 -> {
				(owner as RefreshInteractor).let { it.service.api.fetch().f(ResponseMapper) }
			}

			4 -> {
				val purchase = p1 as Purchase
				(owner as BillingRepository).let { it.processPurchase(purchase) }
			}

			else -> {
				(owner as CalvoViaFormPresenter).let { it.validateForm() }
			}
		}
	}

	override fun apply(p1: Any, p2: Any): Any {
		val search = p1 as SearchResult
		val bconf = p2 as Bconf
		return (owner as SearchResultMapper).let {
			it.mapSearch(
				search.params,
				search.ads,
				bconf
			)
		}
	}

	/**
	 * Passes the flag to the owner; a RemoteException is caught and rethrown wrapped.
	 */
	fun setEnabled(enabled: Boolean) {
		try {
			(owner as Wm.f_2).d3(enabled)
		} catch (e: RemoteException) {
			throw Xm.m_2(e)
		}
	}
}
