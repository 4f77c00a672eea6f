package app.ui.checkout

import ad.detail.ui.NewFlowReservationModal
import ad.detail.ui.ReservationScreen
import ads.AdData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.fenlelia.securepayment.buyeroffer.ui.ReservationLegalActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import model.AdDetail
import motor.theme.AppTheme

/** The conditions of a secure reservation, opened from the ad detail; its button starts paying. */
class TipsDialog : BottomSheetDialogFragment() {

    private val adId: String get() = requireArguments().getString(ARG_AD_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AppTheme {
                    ReservationScreen(
                        onReservationClick = {
                            startActivity(Intent(requireContext(), ReservationLegalActivity::class.java).putExtra("ad_id", adId))
                            dismiss()
                        },
                        onSeeConditionsClick = { openConditions(this@TipsDialog) },
                        isEnabled = true,
                    )
                }
            }
        }

    companion object {
        private const val ARG_AD_ID = "ad_id"

        fun newInstance(adDetail: AdDetail, refValue: String?, payValue: String?): TipsDialog = TipsDialog().apply {
            arguments = bundleOf(ARG_AD_ID to adDetail.id, "ref_value" to refValue, "pay_value" to payValue)
        }
    }
}

/** The reservation offer of a deal ad (new flow), opened from the ad detail. */
class SearchFormViewModel : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AppTheme {
                    NewFlowReservationModal(
                        onReservationClick = {
                            val adId = requireArguments().getString("ad_id").orEmpty()
                            startActivity(Intent(requireContext(), ReservationLegalActivity::class.java).putExtra("ad_id", adId))
                            dismiss()
                        },
                        onSeeConditionsClick = { openConditions(this@SearchFormViewModel) },
                    )
                }
            }
        }

    companion object {
        fun newInstance(adId: String, searchContext: AdData?): SearchFormViewModel = SearchFormViewModel().apply {
            arguments = bundleOf("ad_id" to adId, "search-context" to searchContext)
        }
    }
}

/** The reservation's legal conditions, in the browser. */
private fun openConditions(sheet: BottomSheetDialogFragment) {
    sheet.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/documents/transaction/terms.pdf")))
    sheet.dismiss()
}
