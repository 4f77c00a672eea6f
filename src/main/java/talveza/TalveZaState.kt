package talveza

import push.ActivePushRepository

/**
 * Exposes the repository as a public property for direct access by callers.
 */
class TalveZaState(
    val talveZaRepository: ActivePushRepository,
) {
    /** True while the push onboarding is still to be shown. */
    fun isTurnedOn(): Boolean = talveZaRepository.isOnBoardingPending()
}
