package dispatcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation2.DeepLinks
import app.user.usecase.LogoutUseCase
import coches.net.PrincipalActivity
import coches.net.R
import coches.net.SectionsContainerActivity
import coches.net.adDetail.views.AdDetailSingleActivity
import com.fenlelia.motor.common.webview.ui.InternalUrlActivity
import deeplink.DeepLinkRegistry
import flavor.AdTypeHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Opens the screens that links lead to. A section, or any app link, opens in the main screen,
 * which shows the section the link names (home for any other), or in the sections container for the
 * sections outside its bottom navigation; a web address opens in the browser; the help, a page and
 * a legal text open in the app's web-page screen.
 */
class DeepLinkScreens(private val context: Context, private val logoutUseCase: LogoutUseCase) {

    fun openUri(uri: Uri) {
        context.startActivity(intentFor(uri))
    }

    /**
     * A section of the bottom navigation (or any other app link) opens in the main screen; a section
     * that has no item there (the search, the mobility services) opens on its own.
     */
    fun intentFor(uri: Uri): Intent {
        val inMenu = DeepLinkRegistry.sections.any { it.lastSegment == uri.lastPathSegment }
        val section = DeepLinkRegistry.routes.any { it.lastSegment == uri.lastPathSegment }
        val screen = if (section && !inMenu) SectionsContainerActivity::class.java else PrincipalActivity::class.java
        return Intent(context, screen)
            .setData(uri)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    fun openIntent(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openUrl(uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openHome() = openUri(DeepLinks.homeUri)
    fun openFavorites() = openUri(DeepLinks.favoritesUri)
    fun openAlerts() = openUri(DeepLinks.alertsUri)
    fun openMyAds() = openUri(DeepLinks.myAdsUri)
    fun openInbox() = openUri(DeepLinks.inboxUri)
    fun openSearches() = openUri(DeepLinks.mySearchesUri)
    fun openProfile() = openUri(DeepLinks.moreUri)
    /** The brand's help site, as the home menu's "Ayuda" opens it (app/home/HomeEventCollector.kt). */
    private val helpUrl get() = if (AdTypeHolder.current.ordinal == 1) "https://help-b.example/hc/es" else "https://help-a.example/hc/es"
    fun openHelp() = openIntent(InternalUrlActivity.newIntent(context, helpUrl, context.getString(R.string.menu_help)))
    fun openNotifications() = openUri(DeepLinks.userNotificationsUri)
    fun openCalvoVia() = openUri(DeepLinks.calvoViaUri)
    fun openCalvoViaList() = openUri(DeepLinks.calvoViaUri)
    fun openProfessionalInsertion() = openUri(DeepLinks.adProfessionalInsertionUri)
    fun openProfessionalInsertionWithId(id: String, type: String?) =
        openUri(DeepLinks.adProfessionalInsertionUri.buildUpon().appendQueryParameter("id", id).appendQueryParameter("type", type).build())
    fun openCars(brands: List<String>) =
        openUri(DeepLinks.searchUri.buildUpon().appendQueryParameter("brands", brands.joinToString(",")).build())
    fun openKeyword(vertical: String, code: String) =
        openUri(DeepLinks.searchUri.buildUpon().appendQueryParameter("vertical", vertical).appendQueryParameter("q", code).build())
    fun openVehicle(type: String?) = openUri(DeepLinks.searchUri)
    fun openShop(url: String) = openUrl(Uri.parse(url))
    fun openFallback(url: String) = openUrl(Uri.parse(url))
    fun openEmpty(uri: Uri) = openUri(uri)
    /** A document of the help site, under the link's title (README: the tree names no address for it). */
    fun openPage(title: String, documentId: String) = openIntent(InternalUrlActivity.newIntent(context, "$helpUrl/articles/$documentId", title))
    /** A page of the legal site, where the terms (url_terms_of_service) and the privacy texts are. */
    fun openLegal(legalId: String) = openIntent(InternalUrlActivity.newIntent(context, "https://legal.example/$legalId", null))
    /** The ad's detail with its contact form over it. */
    fun openContact(adId: String, origin: String?, contactType: String?) =
        openIntent(AdDetailSingleActivity.newIntent(context, adId).putExtra(AdDetailSingleActivity.EXTRA_CONTACT, true))
    /** Nothing in the tree names where a modal or a tracking link leads (README): the home. */
    fun openModal(modal: String, type: String?, source: String?) = openUri(DeepLinks.homeUri)
    fun openTracking(email: String, wonderappid: String) = openUri(DeepLinks.homeUri)
    /** Signs the user out, as the profile's "Cerrar sesión" does, then opens the home. */
    fun logout() = MainScope().launch {
        logoutUseCase.logout()
        openHome()
    }
}
