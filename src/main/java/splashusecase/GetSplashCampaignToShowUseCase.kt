package splashusecase

import coches.net.splashadvertising.models.SplashCampaignDTO
import either.Either
import java.time.OffsetDateTime
import splashcampaign.SplashCampaign

/**
 * The campaign to show now: the first one whose start and end dates (ISO-8601) hold the current
 * time. Right with it, or Left when none does; a failed request throws.
 */
class GetSplashCampaignToShowUseCase(
    private val api: SplashAdvertisingApi,
    private val now: () -> OffsetDateTime = OffsetDateTime::now,
) {
    suspend operator fun invoke(): Either<Unit, SplashCampaign> {
        val time = now()
        val campaign = api.getCampaigns().campaigns.firstOrNull { it.isRunningAt(time) }
            ?: return Either.Left(Unit)
        return Either.Right(SplashCampaign(campaign.id, campaign.imageUrl, campaign.trackingUrl))
    }

    private fun SplashCampaignDTO.isRunningAt(time: OffsetDateTime): Boolean =
        runCatching {
            !time.isBefore(OffsetDateTime.parse(startDate)) && !time.isAfter(OffsetDateTime.parse(endDate))
        }.getOrDefault(false)
}
