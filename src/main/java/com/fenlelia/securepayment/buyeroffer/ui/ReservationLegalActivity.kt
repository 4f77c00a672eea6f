/*
 * Shows the reservation legal screen from a payment view model's state and routes its navigation
 * events to RapidPayNavigator. On first creation only, it sets the state to Loading and starts
 * observePaymentUrl in the view model's scope, so that work continues across rotation. A retained
 * marker tells later recreations to skip this step. Navigation is collected only while the
 * activity is at least started.
 */
package com.fenlelia.securepayment.buyeroffer.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reservation.PaymentViewModel
import reservation.ReservationLegalState
import motor.theme.AppTheme

class ReservationLegalActivity : AppCompatActivity() {

    val paymentViewModel: PaymentViewModel by viewModel()
    /**
     * Empty string when the extra is missing or not a string; adId follows the same rule.
     */
    val reservationId by lazy {
        intent?.extras?.get("reservation_id") as? String
            ?: ""
    }
    val adId by lazy { intent?.extras?.get("ad_id") as? String ?: "" }

    /**
     * Gives the navigator the activity itself, used both as launch context and as the screen to
     * finish.
     */
    val activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(paymentViewModel)
        // The view model outlives a configuration change, so its work is started only once
        @Suppress("DEPRECATION")
        if (lastCustomNonConfigurationInstance == null) {
            // Show the loading state before the view model starts its work
            paymentViewModel.mutableUiState.update { ReservationLegalState.Loading }
            paymentViewModel.viewModelScope.launch {
                paymentViewModel.observePaymentUrl()
            }
        }

        setContent {
            val uiState by paymentViewModel.uiState.collectAsState()

            AppTheme {
                ReservationLegalContent(this, uiState)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentViewModel.navigation.collect(RapidPayNavigator(activity))
            }
        }
    }

    /**
     * Returning true makes lastCustomNonConfigurationInstance non-null after a configuration
     * change, which is what the check in onCreate reads.
     */
    @Deprecated("Marks that the view model's work was already started")
    @Suppress("DEPRECATION")
    override fun onRetainCustomNonConfigurationInstance(): Any? = true
}
