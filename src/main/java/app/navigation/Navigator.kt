/*
 * Lists the navigation entry points as an interface, so callers name a destination and its
 * arguments without knowing how the screen is opened.
 */
package app.navigation

import ads.AdData
import android.net.Uri
import app.filter.state.Ad
import app.tracking.ProfessionalData
import deeplink.SearchType
import talrador.TalraDorInfo

/** Opens the app's screens from wherever a link or a push leads; [ActivityNavigator] does it. */
interface Navigator {
    fun openUserAccount()

    fun openAdEdition(ad: Ad)

    fun openFavoritesUri()

    fun openAlertsUri()

    fun openDefaultUri()

    fun openAlternateUri()

    fun openUriWithQuery(uri: Uri?)

    fun openSavedFavoritesUri()

    /**
     * withBackStack chooses whether the ad detail opens with a back stack beneath it; searchType
     * and adData may be null.
     */
    fun openAdDetailWithBackStack(adId: String, searchType: SearchType?, adData: AdData?, withBackStack: Boolean)

    fun openAlertDetail(alertId: String, matches: String)

    fun openEditUserDetail()

    fun openRatingDeepLink(url: String)

    fun openStationsMap()

    fun openRecommendations(adId: String)

    fun openPrivacyPreferences()

    fun openProfessionalStock(professionalData: ProfessionalData)

    fun openAdDetailAfterPayment(adId: String, payValue: String, ref: String)

    /**
     * year is optional here, as it is in the model detail API calls.
     */
    fun openModelDetail(makeId: String, year: Int?, modelId: String)

    fun openResetPassword(pwrt: String, email: String)

    fun openTalraDor(talraDorInfo: TalraDorInfo, yearOfBirth: String?)
}
