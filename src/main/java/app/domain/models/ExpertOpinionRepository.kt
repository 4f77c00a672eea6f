package app.domain.models

import app.filter.state.Deferred

/** Gives the expert opinion of the model of ad [adID], as agent [agentID] sees it. */
interface ExpertOpinionRepository {
    suspend fun getExpertOpinion(adID: String, agentID: String): Deferred<ExpertOpinionResponse, ExpertOpinionError>
}

/** Why no expert opinion could be read. */
sealed class ExpertOpinionError {
    /** The request failed, whatever the cause. */
    object GenericError : ExpertOpinionError()
}
