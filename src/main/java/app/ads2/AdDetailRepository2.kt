/*
 * Loads ad details from the API data source and keeps a memory cache keyed by ad id, letting each
 * call choose between cache, network, or cache then network. Every successful network result is
 * written into memoryDataSource.cache, where later AdDetailCacheLookup calls can find it. The Rx
 * methods put the cache branch before the remote branch in a concat and use firstOrError to take
 * the first detail emitted. The suspend getAdDetailFromCache makes the same choice eagerly with
 * Deferred results. Id-based calls are wrapped as TitledKeywordsTarget and passed to
 * fetchAdDetails or fetchAdDetail.
 */
package app.ads2

import model.AdDetail
import app.filter.state.Deferred
import app.filter.state.doOnSuccess
import mappers.SingleSourceMapper
import v4.AdDetailApiDataSource
import v4.AdDetailCacheLookup
import v4.AdDetailError
import v4.AdDetailMemoryDataSource
import kotlin.collections.ArrayList
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.functions.ObjectHelper

class AdDetailRepository2(
	val apiDataSource: AdDetailApiDataSource,
	val memoryDataSource: AdDetailMemoryDataSource,
) : AdDetailRepository {

	/**
	 * Builds the result as a chain: the remote Single is obtained first, and the strategy decides
	 * whether it is returned as is, used as a fallback, or replaced by the cache branch.
	 */
	override fun fetchAdDetail(detailInfo: TitledKeywordsTarget, cacheStrategy: MapLocationTarget): Single<AdDetail> {
		val dataSource = this.apiDataSource
		val remote = dataSource.getAdDetailSingle(detailInfo)
		// Caches each successful remote result under its id and replaces any earlier entry for
		// that id.
		val cacheDetail = Consumer<AdDetail> { adDetail ->
			memoryDataSource.cache[adDetail.id] = adDetail
		}
		var fuseable: Single<AdDetail> = remote.doOnSuccess(cacheDetail)
		val lookup = AdDetailCacheLookup(memoryDataSource, detailInfo.id)
		// AdDetailFilter drops a cached entry that lacks extendedInfo when the target requires it,
		// so such an entry counts as a miss.
		val filter = Maybe.fromCallable(lookup).filter(AdDetailFilter<Any>(detailInfo))
		when (cacheStrategy) {
			MapLocationTarget.CacheOrNetwork -> {
				// concat subscribes to the remote Maybe only if the filtered cache Maybe completes
				// empty, so a cache hit makes no remote request.
				val concatenated = Maybe.concat(filter, fuseable.toMaybe())
				fuseable = concatenated.firstOrError()
			}

			MapLocationTarget.CacheOnly -> {
				// With CacheOnly, a miss or a filtered-out entry makes toSingle fail with
				// NoSuchElementException instead of falling back to the network.
				fuseable = filter.toSingle()
			}

			MapLocationTarget.NetworkOnly -> {}
		}
		return fuseable
	}

	/**
	 * The cache answers only when every target has a cached entry; otherwise all targets are
	 * fetched remotely, one at a time in input order, and every result is cached.
	 */
	override fun fetchAdDetails(detailInfo: ArrayList<TitledKeywordsTarget>): Single<List<AdDetail>> {
		val dataSource = this.apiDataSource
		val targets = Observable.fromIterable(detailInfo)
		val mapper = SingleSourceMapper(dataSource, 4)
		ObjectHelper.verifyPositive(2, "bufferSize")
		val remoteList = targets.concatMapSingle { mapper.apply(it) as Single<AdDetail> }.toList()
		val cacheConsumer = Consumer<List<AdDetail>> { list -> list.forEach { memoryDataSource.cache[it.id] = it } }
		val remote = remoteList.doOnSuccess(cacheConsumer)
		val cachedTargets = Observable.fromIterable(detailInfo)
		// A missing id gives an empty Maybe, so the list gets shorter. For example, 3 targets with
		// 2 cached give a list of size 2, which the size check rejects. An empty input gives size
		// 0, which matches, so an empty list returns with no remote call.
		val cachedList = cachedTargets.concatMapMaybe { Maybe.fromCallable(AdDetailCacheLookup(memoryDataSource, it.id)) }.toList()
		val filter = Predicate<List<AdDetail>> { it.size == detailInfo.size }
		val complete = cachedList.filter { filter.test(it) }
		val concatenated = Maybe.concat(complete, remote.toMaybe())
		return concatenated.firstOrError()
	}

	/**
	 * Wraps each id as a TitledKeywordsTarget with false as its second argument, keeping order and
	 * duplicates, then delegates to fetchAdDetails.
	 */
	override fun fetchAdDetailsByIds(adIds: ArrayList<String>): Single<List<AdDetail>> {
		val list = ArrayList<TitledKeywordsTarget>()
		val collectionSizeOrDefault = adIds.size
		val results = ArrayList<Boolean>(collectionSizeOrDefault)

		for (item in adIds) {
			val adId = item
			results.add(list.add(
				TitledKeywordsTarget(adId, false)
			))
		}
		return fetchAdDetails(list)
	}

	/**
	 * Reads only from the API data source; memoryDataSource is neither read nor updated here.
	 */
	override suspend fun fetchCachedAdDetail(adId: String): AdDetail {
		val target = TitledKeywordsTarget(adId, false)
		return apiDataSource.fetchAdDetail(target)
	}

	/**
	 * Checks the cache immediately. The remote Deferred is returned only for NetworkOnly, or for
	 * CacheOrNetwork when the cache gives a Failure.
	 */
	override suspend fun getAdDetailFromCache(detailInfo: TitledKeywordsTarget, cacheStrategy: MapLocationTarget): Deferred<AdDetail, AdDetailError> {

		val remote = apiDataSource.loadAdDetail(detailInfo)

		// Once loaded, the remote detail is written to the memory cache.
		remote.doOnSuccess { memoryDataSource.cache[it.id] = it }
		val memory = memoryDataSource
		val id = detailInfo.id

		var cacheResult: Deferred<AdDetail, AdDetailError>
		val cached = memory.cache[id] as AdDetail?
		when {
			cached != null -> {
				when {
					// A cached entry without extendedInfo counts as NotFound when the target
					// requires it, the same rule AdDetailFilter applies.
					detailInfo.requireExtendedInfo && cached.extendedInfo == null -> {
						cacheResult = Deferred.Failure(AdDetailError.NotFound)
					}

					else -> {
						cacheResult = Deferred.Success(cached)
					}
				}
			}

			else -> {
				cacheResult = Deferred.Failure(AdDetailError.NotFound)
			}
		}
		return when (cacheStrategy) {
			MapLocationTarget.CacheOnly -> {
				cacheResult
			}

			MapLocationTarget.CacheOrNetwork -> {
				when (cacheResult) {
					is Deferred.Success -> {
						cacheResult
					}

					else -> {
						remote
					}
				}
			}

			MapLocationTarget.NetworkOnly -> {
				remote
			}
		}
	}

	/**
	 * Looks up a single ad by id, preferring the cache and falling back to the network.
	 */
	override fun fetchAdDetailById(adId: String): Single<AdDetail> {
		return fetchAdDetail(TitledKeywordsTarget(adId, false), MapLocationTarget.CacheOrNetwork)
	}

	override suspend fun searchAds(query: String, page: Int?, size: Int?): Any? {
		val request = HttpClientFactory(query)
		val dataSource = apiDataSource
		return dataSource.searchAds(request, page, size)
	}

	class AdDetailFilter<T>(
		val detailInfo: TitledKeywordsTarget,
	) : Predicate<Any> {

		/**
		 * Any detail passes when extended info isn't required; otherwise only a detail with
		 * non-null extendedInfo passes. A non-AdDetail argument throws ClassCastException.
		 */
		override fun test(p1: Any) = (p1 as AdDetail).let {
			!detailInfo.requireExtendedInfo || it.extendedInfo != null
		}
	}
}
