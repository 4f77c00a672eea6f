package app.onboarding

import repository.OnBoardingRepository

/**
 * Same shape as OnBoardingRepositoryHolder: one repository, no logic of its own.
 */
class OnBoardingRepositoryWrapper(val onBoardingRepository: OnBoardingRepository)
