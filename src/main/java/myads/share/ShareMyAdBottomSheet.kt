/*
 * Bottom-sheet dialog that lets the owner of an ad share it. Each button tracks the chosen
 * destination through the offer data source, builds a link for adId from the share link provider,
 * then hands it to a messaging app, a web intent or the system share flow. onCreateView must run
 * before onViewCreated because the click wiring dereferences the binding it creates, and
 * onDestroyView clears that binding again. Dismissing the sheet, or pressing cancel, finishes the
 * host share activity when one was set.
 */
package myads.share

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.share.ShareContentType
import app.share.ShareLinkProvider
import app.viewbinding.argument
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get
import coches.net.R
import coches.net.myads.views.ShareMyAdActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import databinding.ShareMyAdBinding
import myads.offer.OfferDataSource
import myads.offer.ShareDestinationEvent
import sharing.ShareData
import sharing.ShareLauncher
import java.util.Locale

class ShareMyAdBottomSheet : BottomSheetDialogFragment() {
    /**
     * Host activity closed on dismiss and on cancel; when it is null those steps do nothing.
     */
    internal var shareActivity: ShareMyAdActivity? = null
    var binding: ShareMyAdBinding? = null

    val viewModel: OfferDataSource by lazy {
        get<OfferDataSource>()
    }

    /**
     * Backed by the argument() delegate; every share path reads it to build the link.
     */
    var adId: String by argument()

    /**
     * Created once on first use, with the first read synchronized so concurrent callers get one
     * instance.
     */
    val shareLinkProvider: ShareLinkProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ShareLinkProvider>()
    }

    fun shareToApp(errorMessageRes: Int, packageName: String) {
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        val linkProvider = shareLinkProvider
        intent.putExtra("android.intent.extra.TEXT", linkProvider.createLink(adId, ShareContentType.ShareMyAd, null))
        var targetPackage: String? = null
        val context = activity
        if (context != null) {
            // Lists the activities that can receive this send intent.
            val activities = context.packageManager.queryIntentActivities(intent, 0)
            // First installed app whose package matches the requested one
            targetPackage = activities.asSequence()
                .map { it.activityInfo.packageName }
                .firstOrNull { name ->
                    (name as String?)!!.lowercase(Locale.ROOT).startsWith(packageName)
                } as String?
        }
        // Only the installed names are lowercased, so packageName must be lowercase to match. With
        // packageName com.example.app, both com.example.app and com.example.app.beta match, and
        // the first one listed wins. Having no activity or no match falls through to the error
        // toast.
        if (targetPackage != null) {
            intent.setPackage(targetPackage)
            startActivity(intent)
        } else {
            Toast.makeText(activity, getString(errorMessageRes), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Every button tracks its destination label before sharing, so the event is recorded even if
     * no app then handles the intent.
     */
    fun trackShare(destinationShared: String) {
        val dataSource = viewModel
        dataSource.analytics.track(ShareDestinationEvent(destinationShared))
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Inflated without attaching to the parent. Each button is looked up in turn, and the
        // binding is built only when all five exist.
        val inflate = inflater.inflate(R.layout.share_my_ad, group, false)
        // viewId keeps the last ID looked up, so the exception names the first missing view.
        var viewId = R.id.btnFacebookMessenger
        val btnFacebookMessenger = ViewBindings.findChildViewById<View>(inflate, viewId) as TextView?
        if (btnFacebookMessenger != null) {
            viewId = R.id.btnOther
            val btnOther = ViewBindings.findChildViewById<View>(inflate, viewId) as TextView?
            if (btnOther != null) {
                viewId = R.id.btnShareCancel
                val btnShareCancel = ViewBindings.findChildViewById<View>(inflate, viewId) as MaterialButton?
                if (btnShareCancel != null) {
                    viewId = R.id.btnTwitter
                    val btnTwitter = ViewBindings.findChildViewById<View>(inflate, viewId) as TextView?
                    if (btnTwitter != null) {
                        viewId = R.id.btnWhatsapp
                        val btnWhatsapp = ViewBindings.findChildViewById<View>(inflate, viewId) as TextView?
                        if (btnWhatsapp != null) {
                            // Casting the root throws ClassCastException if the layout's root is
                            // not a LinearLayout.
                            val root = inflate as LinearLayout
                            this.binding = ShareMyAdBinding(root, btnFacebookMessenger, btnOther, btnShareCancel, btnTwitter, btnWhatsapp)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(viewId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed views; the click
        // handlers must not run after this.
        this.binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        val activity = this.shareActivity
        // The host is finished before super handles the dismissal.
        activity?.finishWithoutTransition()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // binding is non-null here because onCreateView either set it or threw.
        binding!!.btnFacebookMessenger.setOnClickListener(MessengerShareClickListener(this, 0))
        binding!!.btnWhatsapp.setOnClickListener {
            trackShare("Whatsapp Dialog Button")
            shareToApp(R.string.share_my_ad_whatsapp_error_text, "com.whatsapp")
        }
        binding!!.btnTwitter.setOnClickListener {
            trackShare("Twitter Dialog Button")
            val link = shareLinkProvider.createLink(adId, ShareContentType.ShareMyAd, null)
            // ACTION_VIEW on a web URI with no package set, so any handler of that URI may open
            // it, unlike shareToApp. The link and title are URL encoded before insertion.
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse("http://www.twitter.com/intent/tweet?url=" + Uri.encode(link) + "&text=" + Uri.encode(getString(R.string.share_myad_title)))
            startActivity(intent)
        }
        binding!!.btnOther.setOnClickListener {
            trackShare("Other Dialog Button")
            // The text is the title, a space, then the link.
            val text = getString(R.string.share_myad_title) + " " + shareLinkProvider.createLink(adId, ShareContentType.ShareMyAd, null)
            ShareLauncher.share(requireActivity(), ShareData(text, adId))
        }
        // Cancel finishes the host directly instead of dismissing the sheet.
        binding!!.btnShareCancel.setOnClickListener { shareActivity?.finishWithoutTransition() }
    }
}
