/*
 * Implements Navigator by turning each request into Intents started from the held Activity. Simple
 * screens start one explicit Intent. Home-tab destinations go through openPrincipalUri, which
 * reopens PrincipalActivity with a deep-link URI. Detail screens reached from outside build a
 * two-intent stack: a package-scoped VIEW intent for the parent list, then the detail, so back
 * returns to the list in a fresh task. The payment and stations-map flows instead start
 * PrincipalActivity with CLEAR_TOP first and the target right after, so the order of those calls
 * matters.
 */
package app.navigation

import ads.AdData
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.filter.state.Ad
import app.navigation2.DeepLinks
import app.navigation2.RecommendationOrigin
import app.tracking.ProfessionalData
import coches.net.PrincipalActivity
import coches.net.adDetail.views.AdDetailSingleActivity
import coches.net.savedsearches.views.AlertActivity
import coches.net.stock.views.ProfessionalStockActivity
import coches.net.user.EditUserDetailActivity
import coches.net.user.ResetPwdActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.motor.account.user.UserActivity
import com.fenlelia.motor.calvovia.AdEditionActivity
import com.fenlelia.motor.talrador.TalraDorActivity
import com.fenlelia.motor.mobilityServices.ui.map.StationsMapActivity
import com.fenlelia.motor.rating.feedback.UserRatingActivity
import com.fenlelia.motor.recommendations.RecommendationsActivity
import deeplink.SearchType
import talrador.TalraDorInfo
import deeplink.DeepLinkSource

class ActivityNavigator(val activity: Activity) : Navigator {

    override fun openUserAccount() {
        activity.startActivity(Intent(activity, UserActivity::class.java))
    }

    override fun openAdEdition(ad: Ad) {
        // The ad id is handed over in its String form.
        AdEditionActivity.newIntent(activity, ad.id.toString())
            .let { activity.startActivity(it) }
    }

    /**
     * These helpers differ only in which DeepLinks URI they pass to openPrincipalUri.
     */
    override fun openFavoritesUri() = openPrincipalUri(DeepLinks.inboxUri.toString())

    override fun openAlertsUri() = openPrincipalUri(DeepLinks.alertsUri.toString())

    override fun openDefaultUri() = openPrincipalUri(DeepLinks.myAdsUri.toString())

    override fun openAlternateUri() = openPrincipalUri(DeepLinks.historySearchUri.toString())

    override fun openUriWithQuery(uri: Uri?) = openPrincipalUri(
        DeepLinks.mainUri.buildUpon().apply {
            // Copies each query parameter of the incoming uri onto mainUri, and a null uri gives
            // plain mainUri. getQueryParameter returns only the first value, so ?a=1&a=2 becomes
            // ?a=1.
            uri?.queryParameterNames?.forEach { parameter -> appendQueryParameter(parameter, uri.getQueryParameter(parameter)) }
        }.build().toString()
    )

    override fun openSavedFavoritesUri() = openPrincipalUri(DeepLinks.favoritesUri.toString())

    fun openPrincipalUri(url: String) = activity.startActivity(
        Intent(activity, PrincipalActivity::class.java).apply {
            // Restricts intent resolution to the app.example package.
            setPackage("app.example")
            // If a PrincipalActivity already exists in the task, CLEAR_TOP finishes the activities
            // above it instead of stacking another copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            data = Uri.parse(url)
        }
    )

    override fun openAdDetailWithBackStack(
        adId: String,
        searchType: SearchType?,
        adData: AdData?,
        withBackStack: Boolean
    ) {
        val intentDetails = AdDetailSingleActivity.newIntent(
            activity = activity,
            adId = adId,
            adData = adData,
            withBackStack = withBackStack
        )

        val intentView = Intent(
            Intent.ACTION_VIEW,
            if (searchType == SearchType.Favorites) {
                DeepLinks.favoritesUri
            } else {
                DeepLinks.mainUri
            }
        ).apply {
            setPackage("app.example")
        }

        // The VIEW intent comes first so that it sits below the detail in the back stack.
        val intents = arrayOf(intentView, intentDetails)
        // The first intent starts a fresh task above the home screen
        intents[0] = Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        // Both intents launch in order, and only the first carries the task flags, so the detail
        // joins the newly cleared task.
        activity.startActivities(intents, null)
    }

    override fun openAlertDetail(alertId: String, matches: String) {
        val alertActivityIntent = AlertActivity.newIntent(activity, alertId)

        // The alerts list is the parent, so back from the alert lands on it, as in
        // openAdDetailWithBackStack.
        val parentActivityIntent = Intent("android.intent.action.VIEW", DeepLinks.alertsUri)
        parentActivityIntent.setPackage("app.example")

        val intents = arrayOf(parentActivityIntent, alertActivityIntent)

        // The first intent starts a fresh task above the home screen
        intents[0] = Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        activity.startActivities(intents, null)
    }

    override fun openEditUserDetail() {
        activity.startActivity(Intent(activity, EditUserDetailActivity::class.java))
    }

    override fun openRatingDeepLink(url: String) {
        // The rating screen is told that it was opened from a deep link.
        activity.startActivity(UserRatingActivity.newIntent(activity, Uri.parse(url), DeepLinkSource.DEEP_LINK))
    }

    override fun openStationsMap() {
        val clearStack = Intent(activity, PrincipalActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing PrincipalActivity and hands it this
            // intent rather than recreating it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(clearStack)

        val mapIntent = Intent(activity, StationsMapActivity::class.java)
        // Started second so that the map lands above PrincipalActivity; swapping the two calls
        // would bury the map beneath it.
        activity.startActivity(mapIntent)
    }

    /**
     * Every recommendation opened through this method is attributed to EMAIL_PUSH, whoever the
     * caller is.
     */
    override fun openRecommendations(adId: String) = activity.startActivity(
        RecommendationsActivity.newIntent(
            activity,
            adId,
            RecommendationOrigin.EMAIL_PUSH,
            null
        )
    )

    override fun openPrivacyPreferences() = activity.startActivity(Intent(activity, UserPrivacyPreferencesActivity::class.java))

    override fun openProfessionalStock(professionalData: ProfessionalData) = activity.startActivity(

        ProfessionalStockActivity.showProfessionalStock(
            context = activity,
            professionalId = professionalData.id,
            professionalInfo = professionalData.info
        )
    )

    override fun openAdDetailAfterPayment(adId: String, payValue: String, ref: String) {
        // This uses the same clear-then-push order as openStationsMap: PrincipalActivity is
        // reused, then the ad detail opens on top of it.
        Intent(activity, PrincipalActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.also { activity.startActivity(it) }

        AdDetailSingleActivity.newIntent(
            activity = activity,
            adId = adId,
            earnedCreditString = payValue,
            earnedCreditNickname = ref
        ).also { activity.startActivity(it) }
    }

    override fun openModelDetail(makeId: String, year: Int?, modelId: String) {
        // These extra keys must match the ones ModelDetailActivity reads.
        val intent = Intent(activity, ModelDetailActivity::class.java).apply {
            putExtra("ext:makeId", makeId)
            putExtra("ext:modelId", modelId)
            // year is an Int?, so it resolves to the Serializable overload and must be read back
            // as Serializable; a null year stores a null extra.
            putExtra("ext:year", year)
        }
        activity.startActivity(intent)
    }

    override fun openResetPassword(pwrt: String, email: String) {
        // pwrt and email travel as plain String extras.
        activity.startActivity(
            Intent(activity, ResetPwdActivity::class.java)
                .putExtra("pwrt", pwrt)
                .putExtra("email", email)
        )
    }
    override fun openTalraDor(talraDorInfo: TalraDorInfo, yearOfBirth: String?) {
        // paramEnabled is always false on this path.
        activity.startActivity(
            TalraDorActivity.newIntent(
                activity,
                talraDorInfo,
                yearOfBirth,
                paramEnabled = false
            )
        )
    }

}
