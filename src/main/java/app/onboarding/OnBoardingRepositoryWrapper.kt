/*
 * Holds one OnBoardingRepository as a read-only property and adds no logic of its own.
 */
package app.onboarding

import app.onboarding.OnBoardingRepository

class OnBoardingRepositoryWrapper(val onBoardingRepository: OnBoardingRepository)
