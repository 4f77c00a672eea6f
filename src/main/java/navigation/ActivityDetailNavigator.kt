/*
 * Turns each navigation request of the ad detail into a started activity, a dialog fragment or a
 * finish of the host activity. Every screen is launched from the one activity passed in, which is
 * also the one goBack closes. Several methods only adapt their arguments and delegate: the URL
 * variants go to openExternalUrl, and ads go to the detail or edition screens.
 */
package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.actions2.ContactFormFragment
import app.navigation2.DeepLinks
import coches.net.PrincipalActivity
import coches.net.adDetail.views.AdDetailFullScreenImagesActivity
import coches.net.adDetail.views.AdDetailSingleActivity
import coches.net.financing.TramicarActivity
import coches.net.stock.views.ProfessionalStockActivity
import com.fenlelia.motor.calvovia.AdEditionActivity
import com.fenlelia.motor.calvovia.CalvoViaActivity
import coches.net.accountAdList.SellMethodSelectorActivity
import com.fenlelia.motor.talrador.TalraDorActivity
import com.fenlelia.motor.talrador.appraisal.AppraisalFormActivity
import coches.net.adDetail.report.ReportOptionActivity
import contact.ContactOrigin
import detailscreen.ReportErrorNavigator
import dealer.DealerInfo

/** Opens, from [activity], the screens the ad detail leads to. */
class ActivityDetailNavigator(private val activity: Activity) : Navigator, ReportErrorNavigator {

    override fun openAdDetail(adId: String) = activity.startActivity(AdDetailSingleActivity.newIntent(activity, adId))

    override fun openGallery(position: Int, images: List<String>) =
        activity.startActivity(AdDetailFullScreenImagesActivity.newIntent(activity, images, position))

    override fun openDealer(dealerInfo: DealerInfo) =
        activity.startActivity(ProfessionalStockActivity.showProfessionalStock(activity, dealerInfo.id, dealerInfo.name))

    /** The contact form of the dealer, over the detail. */
    override fun openContactForm(adId: Int, dealerInfo: DealerInfo) {
        // The form is a dialog fragment that needs a support fragment manager, so from a plain
        // Activity the call returns without showing anything.
        val fragmentActivity = activity as? FragmentActivity ?: return
        // The ad id and a Dealer origin go in the arguments under these keys, and the tag
        // "contact-form" names the dialog in the fragment manager.
        ContactFormFragment().apply { arguments = bundleOf("ARG_ORIGIN" to ContactOrigin.Dealer(null), "AD_ID" to adId) }
            .show(fragmentActivity.supportFragmentManager, "contact-form")
    }

    /** The transfer-paperwork calculator of the ad [url] names (its id). */
    override fun openTramicar(url: String) = activity.startActivity(TramicarActivity.newIntent(activity, url))

    /**
     * The insurance page and plain URLs both leave the app through the same ACTION_VIEW intent.
     */
    override fun goToInsuranceMarketplaceLandingPage(url: String) = openExternalUrl(url)

    override fun openUrl(url: String) = openExternalUrl(url)

    override fun openReportError(adId: Int) = activity.startActivity(ReportOptionActivity.newIntent(activity, adId.toString()))

    /**
     * Finishing the host activity returns to whatever lies below it in the task's back stack.
     */
    override fun goBack() = activity.finish()

    /**
     * The ad's numeric id becomes a string, so opening an ad is the same as opening its detail by
     * id.
     */
    override fun openAd(ad: ads.Ad) = openAdDetail(ad.id.toString())

    /**
     * An ad of the user's own account opens in the edition form rather than the public detail.
     */
    override fun openAccountAd(adId: String) = openAdEdition(adId)

    override fun openAdEdition(adId: String) = activity.startActivity(AdEditionActivity.newIntent(activity, adId))

    /**
     * Any app that handles ACTION_VIEW for the parsed URI opens it; when no app handles it,
     * startActivity throws ActivityNotFoundException.
     */
    override fun openExternalUrl(url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * In-app URLs take the external path too, so they also open outside this app.
     */
    override fun openInAppUrl(url: String) = openExternalUrl(url)

    override fun openSell() = activity.startActivity(CalvoViaActivity.IntentBuilder.createIntent(activity))

    /** Selling may go through an instant offer too: the user chooses how. */
    override fun openStandAloneSell() = activity.startActivity(Intent(activity, SellMethodSelectorActivity::class.java))

    override fun openTalraDorForm(adData: talrador.TalraDorAdData) = activity.startActivity(AppraisalFormActivity.newIntent(activity, null, null, null))

    /** The offer made for the ad [talraDor] names; its auction, when there is one, is the offer. */
    override fun openTalraDor(talraDor: talrador.TalraDor, userId: String?) = activity.startActivity(
        TalraDorActivity.newIntent(activity, talrador.TalraDorInfo(talraDor.auctionId ?: talraDor.id, talraDor.id, null, price = talraDor.price), null, false)
    )

    /** A section of the main screen, reached by its deep link. */
    private fun openPrincipal(uri: Uri) = activity.startActivity(
        Intent(activity, PrincipalActivity::class.java).setData(uri).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    )
}
