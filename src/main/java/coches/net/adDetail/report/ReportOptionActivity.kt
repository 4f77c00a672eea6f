/*
 * Hosts the report flow. The lifecycle observes the view model, which loads the reasons for the ad
 * id on first creation. Its uiState drives ReportForm, while one-off results arrive on its events
 * channel and are shown as toasts. A sent report closes the screen; a consent error or any other
 * result leaves it open so the user can retry.
 */
package coches.net.adDetail.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import coches.net.R
import kotlinx.coroutines.launch
import motor.theme.MotorTheme
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Reports an error in an ad, or the seller: the user picks a reason, fills the form and sends it.
 */
class ReportOptionActivity : AppCompatActivity() {

    /**
     * Being lazy, this resolves the view model on first use in onCreate, after the activity is
     * attached.
     */
    val viewModel: ReportOptionsViewModel by lazy { getViewModel() }

    fun viewModel(): ReportOptionsViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        // The view model survives recreation, so the reasons are requested only on the first
        // creation.
        if (savedInstanceState == null) {
            // Throws if the activity was started without EXTRA_AD_ID; newIntent always sets it.
            viewModel.loadOptions(requireNotNull(intent.getStringExtra(EXTRA_AD_ID)))
        }
        lifecycleScope.launch {
            // Suspends until each event arrives. It runs in lifecycleScope, not repeatOnLifecycle,
            // so events are also handled while the activity is stopped, until it is destroyed.
            for (event in viewModel.events) {
                when (event) {
                    is ReportState.SuccessForm -> {
                        Toast.makeText(this@ReportOptionActivity, R.string.report_sent, Toast.LENGTH_LONG).show()
                        finish()
                    }
                    is ReportState.ErrorTOS ->
                        Toast.makeText(this@ReportOptionActivity, R.string.report_consent_error, Toast.LENGTH_LONG).show()
                    else -> Toast.makeText(this@ReportOptionActivity, R.string.report_send_error, Toast.LENGTH_LONG).show()
                }
            }
        }
        setContent {
            MotorTheme {
                val state by viewModel.uiState.collectAsState()
                ReportForm(
                    state = state,
                    onBackToOptions = viewModel::onBackToOptions,
                    onClose = ::finish,
                    onOptionSelected = viewModel::onReportSelected,
                    onSend = viewModel::sendReport,
                    onEmailChanged = { viewModel.setEmail(it) },
                    onNameChanged = { viewModel.setName(it) },
                    onCommentChanged = { viewModel.setComment(it) },
                )
            }
        }
    }

    companion object {
        const val EXTRA_AD_ID = "extra:adId"

        /**
         * Builds the intent that sets the ad id extra read in onCreate.
         */
        @JvmStatic
        fun newIntent(context: Context, adId: String): Intent =
            Intent(context, ReportOptionActivity::class.java).putExtra(EXTRA_AD_ID, adId)
    }
}
