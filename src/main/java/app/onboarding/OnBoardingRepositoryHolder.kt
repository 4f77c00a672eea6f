package app.onboarding

import repository.OnBoardingRepository

/**
 * Holds the given repository and nothing else; it adds no behavior.
 */
class OnBoardingRepositoryHolder(val onBoardingRepository: OnBoardingRepository)
