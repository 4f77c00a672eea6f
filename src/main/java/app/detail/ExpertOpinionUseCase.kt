package app.detail

import app.domain.models.ExpertOpinionRepository

/** The expert's opinion of a new vehicle's model: its video, likes and dislikes. */
class ExpertOpinionUseCase(private val repository: ExpertOpinionRepository) {
    suspend operator fun invoke(adId: String) = repository.getExpertOpinion(adId, DEFAULT_AGENT)

    private companion object {
        const val DEFAULT_AGENT = "0"
    }
}
