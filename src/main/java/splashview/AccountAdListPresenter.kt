package splashview

import splashcampaign.SplashCampaign

/** The splash screen, as its view model drives it. */
interface AccountAdListPresenter {
    fun showCampaign(data: SplashCampaign)

    fun close()
}
