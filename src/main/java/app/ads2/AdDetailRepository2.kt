package app.ads2

import model.AdDetail
import app.filter.state.Deferred
import app.filter.state.DeferredCallbacks
import mappers.SingleSourceMapper
import v4.AdDetailApiDataSource
import v4.AdDetailCacheLookup
import v4.AdDetailError
import v4.AdDetailMemoryDataSource
import kotlin.collections.ArrayList

class AdDetailRepository2(
	val apiDataSource: AdDetailApiDataSource,
	val memoryDataSource: AdDetailMemoryDataSource,
) : AdDetailRepository {

	override fun fetchAdDetail(detailInfo: TitledKeywordsTarget, cacheStrategy: MapLocationTarget): gr.o_2<AdDetail> {
		val dataSource = this.apiDataSource
		val remote = dataSource.getAdDetailSingle(detailInfo)
		val cacheDetail = jr.e_2<AdDetail> { adDetail ->
			memoryDataSource.cache[adDetail.id] = adDetail
		}
		var fuseable: gr.o_2<AdDetail> = tr.g_2(remote, cacheDetail)
		val lookup = AdDetailCacheLookup(memoryDataSource, detailInfo.id)
		// A cached entry passes only if extended info is not required or is present.
		val filter = qr.h_2(qr.m_2(lookup), AdDetailFilter<Any>(detailInfo))
		when (cacheStrategy) {
			MapLocationTarget.CacheOrNetwork -> {
				// The cache lookup is placed ahead of the network source, which still caches what
				// it fetches.
				val concatenated = gr.g_2.c(filter, fuseable.m())
				fuseable = pr.a_2(concatenated)
			}

			MapLocationTarget.CacheOnly -> {
				fuseable = filter.j()
			}

			// The network source, which caches each result, is returned unchanged.
			MapLocationTarget.NetworkOnly -> {}
		}
		return fuseable
	}

	override fun fetchAdDetails(detailInfo: ArrayList<TitledKeywordsTarget>): pr.a_2<List<AdDetail>> {
		val dataSource = this.apiDataSource
		val targets = gr.j_2.m(detailInfo)
		val mapper = SingleSourceMapper(dataSource, 4)
		lr.b_2.a(2, "bufferSize")
		val remoteList = rr.d_2(targets, mapper).w()
		val cacheConsumer = CacheConsumer(this, 0)
		val remote = tr.g_2(remoteList, cacheConsumer)
		val cachedTargets = gr.j_2.m(detailInfo)
		val cacheMapper = MultiMapper(this, 0)
		val cachedList = sr.u_2(cachedTargets, cacheMapper).w()
		val filter = ListFilterMapper(detailInfo, 0)
		// The cached list is accepted only with one entry per target. For 3 ids with 2 cached, the
		// size check fails.
		val complete = qr.i_2(cachedList, filter)
		val concatenated = gr.g_2.c(complete, remote.m())
		return pr.a_2(concatenated)
	}

	override fun fetchAdDetailsByIds(adIds: ArrayList<String>): pr.a_2<List<AdDetail>> {
		// Built targets keep the order of adIds and never require extended info.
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

	override suspend fun fetchCachedAdDetail(adId: String): AdDetail {
		val target = TitledKeywordsTarget(adId, false)
		return AdDetailApiDataSource.fetchAdDetail(apiDataSource, target)
	}

	override suspend fun getAdDetailFromCache(detailInfo: TitledKeywordsTarget, cacheStrategy: MapLocationTarget): Deferred<AdDetail> {

		// The remote load runs for every strategy, CacheOnly included, before the cache is read.
		val remote = AdDetailApiDataSource.loadAdDetail(apiDataSource, detailInfo)

		// Once loaded, the remote detail is written to the memory cache through CallbackHandler
		// kind 0.
		DeferredCallbacks.doOnLoaded(remote, CallbackHandler(this, 0))
		val memory = memoryDataSource
		val id = detailInfo.id

		var cacheResult: Deferred<AdDetail>
		val cached = memory.cache[id] as AdDetail?
		when {
			cached != null -> {
				when {
					// A cached entry without extendedInfo counts as NotFound when extended info is
					// required.
					detailInfo.requireExtendedInfo && cached.extendedInfo == null -> {
						cacheResult = Deferred.Empty(AdDetailError.NotFound)
					}

					else -> {
						cacheResult = Deferred.Loaded(cached)
					}
				}
			}

			else -> {
				cacheResult = Deferred.Empty(AdDetailError.NotFound)
			}
		}
		return when (cacheStrategy) {
			MapLocationTarget.CacheOnly -> {
				cacheResult
			}

			MapLocationTarget.CacheOrNetwork -> {
				// Any result other than Loaded, such as an Empty NotFound, falls back to the
				// remote result.
				when (cacheResult) {
					is Deferred.Loaded -> {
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

	override fun fetchAdDetailById(adId: String): gr.o_2<AdDetail> {
		// Id-only lookups never require extended info and try the cache first.
		return fetchAdDetail(TitledKeywordsTarget(adId, false), MapLocationTarget.CacheOrNetwork)
	}

	override suspend fun searchAds(query: String, page: Int?, size: Int?): Any? {
		val request = HttpClientFactory(query)
		val dataSource = apiDataSource
		return AdDetailApiDataSource.searchAds(dataSource, request, page, size)
	}

	class AdDetailFilter<T>(
		val detailInfo: TitledKeywordsTarget,
	) : jr.i_2<Any> {

		override fun test(p1: Any) = (p1 as AdDetail).let {
			!detailInfo.requireExtendedInfo || it.extendedInfo != null
		}
	}
}
