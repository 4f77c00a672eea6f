package navigation

import dealer.DealerInfo

/** Opens the screens the ad detail leads to. */
interface Navigator {
    fun openAdDetail(adId: String)

    fun openGallery(position: Int, images: List<String>)

    fun openDealer(dealerInfo: DealerInfo)

    fun openContactForm(adId: Int, dealerInfo: DealerInfo)

    /** The transfer-paperwork calculator of the ad. */
    fun openTramicar(url: String)

    fun goToInsuranceMarketplaceLandingPage(url: String)

    fun openUrl(url: String)

    fun goBack()

    fun openAd(ad: ads.Ad)

    fun openAccountAd(adId: String)

    /** The form that edits the user's own ad. */
    fun openAdEdition(adId: String)

    fun openExternalUrl(url: String)

    fun openInAppUrl(url: String)

    fun openSell()

    fun openStandAloneSell()

    fun openTalraDorForm(adData: talrador.TalraDorAdData)

    fun openTalraDor(talraDor: talrador.TalraDor, userId: String?)
}
