/*
 * Routes clicks from several unrelated views through one listener. An integer tag picks the
 * branch, and the untyped target is cast to the matching class only when the click arrives, so a
 * mismatched pair fails at click time. Four tags map to the report, confirmation, native ad and
 * edit-field handlers. Every other tag is treated as a system message, whose link is opened
 * directly or in a modal dialog and then tracked.
 */
package app.feedback.viewmodel

import android.net.Uri
import android.view.View
import bundle.BundleUtils
import com.fenlelia.android.saitama.domain.product.GoogleAdManagerNativeV1Product
import com.fenlelia.motor.calvovia.fields.ButtonEditUserFieldView
import com.fenlelia.motor.talrador.confirmation.TalraDorConfirmationActivity
import com.fenlelia.trust.feedback.output.shared.ui.ReportButtonView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import extensions.ViewHolderExtensions
import messagingui.MessagingUi
import systemmessage.SystemMessageAttributes
import systemmessage.SystemMessageDialogFragment
import systemmessage.SystemMessageViewHolder
import tracking.SystemMessageClickEvent

/**
 * Click listener shared by several views; [targetType] selects how [target] handles the click.
 */
class ReportClickListener(
    private val target: Any,
    private val targetType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (targetType) {
            FEEDBACK_REPORT_BUTTON_VIEW -> {
                val reportButtonView = target as ReportButtonView
                // A null view model or id skips the callback entirely, while a null name is still
                // passed through.
                reportButtonView.viewModel?.getParticipantId()?.let { id ->
                    reportButtonView.onReportClick?.invoke(id, reportButtonView.viewModel?.getParticipantName())
                }
            }
            INSTANT_OFFER_CONFIRMATION -> (target as TalraDorConfirmationActivity).presenter.onActionClick()
            NATIVE_AD -> GoogleAdManagerNativeV1Product.onNativeAdClick(target as NativeCustomFormatAd, v)
            EDIT_USER_FIELD -> ButtonEditUserFieldView.onButtonClick(target as ButtonEditUserFieldView)
            else -> onSystemMessageClick(target as SystemMessageViewHolder)
        }
    }

    /**
     * Reads label, link and subtype from the presenter's message, then navigates before tracking.
     */
    private fun onSystemMessageClick(viewHolder: SystemMessageViewHolder) {
        val presenter = viewHolder.presenter
        val context = ViewHolderExtensions.contextOf(viewHolder)
        val systemMessageClickUi = viewHolder.systemMessageClickUi
        val label = SystemMessageAttributes.label(presenter.message)
        val link = SystemMessageAttributes.link(presenter.message)
        val subtype = SystemMessageAttributes.subtype(presenter.message)
        // The callback address is appended as a query parameter and any existing ones are kept, so
        // a link ending in ?a=1 becomes ?a=1&mc_callback_url= followed by the encoded callback
        // address. A null link leaves url null.
        val url = link?.let {
            Uri.parse(it).buildUpon()
                .appendQueryParameter("mc_callback_url", CALLBACK_URL)
                .build().toString()
        }
        // Without a link the click does nothing: there is no navigation and no tracking.
        if (url != null) {
            // Only the exact attribute value modal opens the dialog. A missing attribute map or
            // any other value opens the link directly.
            if (presenter.message.typeAttributes?.get("presentationStyleMobile") == "modal") {
                // Fails when the messaging UI has not been configured yet.
                MessagingUi.messagingUiConfiguration
                // The dialog receives the rewritten link together with the bare callback address
                // as a separate argument. It is shown on the click UI's child fragment manager.
                SystemMessageDialogFragment().apply {
                    arguments = BundleUtils.bundleOf(
                        "label" to label,
                        "link" to url,
                        "subType" to subtype,
                        "SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE" to CALLBACK_URL
                    )
                }.show(systemMessageClickUi.childFragmentManager, SystemMessageDialogFragment.TAG)
            } else {
                presenter.linkOpener.open(context, url)
            }
            val messageServerId = presenter.message.messageServerId
            // Tracking runs only when the presenter holds a conversation request, which supplies
            // the item, partner and conversation identifiers.
            presenter.conversationRequest?.let { request ->
                presenter.tracker.track(
                    SystemMessageClickEvent(
                        messageServerId,
                        request.itemType,
                        request.itemId,
                        request.partnerId,
                        request.conversationId,
                        2,
                        6,
                        subtype,
                        label,
                        url,
                        128
                    )
                )
            }
        }
    }

    /**
     * Tag values chosen by whoever creates the listener; any value outside 0 to 3 falls into the
     * system-message branch.
     */
    companion object {
        private const val FEEDBACK_REPORT_BUTTON_VIEW = 0
        private const val INSTANT_OFFER_CONFIRMATION = 1
        private const val NATIVE_AD = 2
        private const val EDIT_USER_FIELD = 3

        private const val CALLBACK_URL = "https://api.chat.example/integrations/"
    }
}
