/*
 * Shows a payment web page whose address comes from the url_rapidpay extra set by
 * RapidPayNavigator; RapidPayContent gets this activity and a state that starts as Loading.
 */
package com.fenlelia.securepayment.buyeroffer.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import motor.theme.AppTheme
import app.webview.WebViewViewModel.WebViewScreenDataState
import app.webview.WebViewViewModel.WebViewState

class RapidPayActivity : AppCompatActivity() {

    /**
     * Read once on first use; a missing or non-string extra yields an empty string.
     */
    val urlRapidPay by lazy { intent?.extras?.get("url_rapidpay") as? String ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val state = remember {
                // The never-equal policy makes every assignment recompose, even when the new state
                // equals the old.
                mutableStateOf(
                    WebViewScreenDataState(
                        state = WebViewState.Loading
                    ),
                    neverEqualPolicy()
                )
            }

            AppTheme {
                RapidPayContent(this, state)
            }
        }
    }
}
