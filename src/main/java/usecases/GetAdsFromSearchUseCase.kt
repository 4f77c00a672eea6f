package usecases

import app.adlist.AdSearchRepository

/** The ads a search finds, from [repository]. */
class GetAdsFromSearchUseCase(@JvmField val repository: AdSearchRepository)
