/*
 * Asks the API for an ad's appraisal on the IO scheduler and maps the answer to Available or
 * NotAvailable.
 */
package talrador

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException

/**
 * The instant offer made for an ad. An ad without one (or one the backend does not know, 404)
 * gives NotAvailable.
 */
class GetTalraDorAppraisalUseCase(private val api: TalraDorAppraisalApi) {
    /**
     * A 404 from the server also gives NotAvailable. Any other error reaches the subscriber
     * unchanged.
     */
    operator fun invoke(adId: String): Single<TalraDorAppraisalResult> =
        api.getAppraisal(adId)
            .map<TalraDorAppraisalResult> { dto ->
                if (dto.available && dto.price != null) {
                    // An offer counts only when it is flagged available and has a price. A missing
                    // date, deadline or list of days becomes empty.
                    TalraDorAppraisalResult.Available(
                        dto.price, dto.date.orEmpty(), dto.deadline.orEmpty(), dto.availableDays.orEmpty(), dto.auctionId
                    )
                } else {
                    TalraDorAppraisalResult.NotAvailable
                }
            }
            .onErrorResumeNext { error ->
                if (error is HttpException && error.code() == 404) Single.just(TalraDorAppraisalResult.NotAvailable)
                else Single.error(error)
            }
            .subscribeOn(Schedulers.io())
}
