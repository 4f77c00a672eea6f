/*
 * Composable that, once the view model reports a ready advertising configuration, asks the product
 * behind each given ad id for its view and logs the ids that produce one. The configuration state
 * is read as Compose state, so each new value recomposes this block and repeats the pass over the
 * ids. In the placeholder environment it also draws a gray box listing the ids.
 */
package com.fenlelia.android.saitama.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.koin.java.KoinJavaComponent.get as getFromKoin
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId

@Composable
fun SaitamaAdsPreloader(
    ids: List<SaitamaAdId> = emptyList(),
    viewModel: AdvertisingViewModel = getFromKoin(AdvertisingViewModel::class.java) as AdvertisingViewModel,
    context: AdvertisingContext = getFromKoin(AdvertisingContext::class.java) as AdvertisingContext,
) = with(context) {
    if (environment == Environment.PLACEHOLDER) {
        Column(
            modifier = Modifier
                .background(Color.Gray)
                .fillMaxWidth()
                .height(100.dp),
        ) {
            Text(
                text = "SaitamaAdsPreloader " +
                    "ids = $ids",
            )
        }
    }

    // observeAsState starts as null until the LiveData emits, so the first composition does no
    // lookups.
    val advertisingConfigurationState by viewModel.advertisingConfigurationState.observeAsState()

    // Any state other than the ready type, including null, becomes null here and skips the loop.
    val advertisingConfigurationStateValue = when (
        val state = advertisingConfigurationState
    ) {
        is ReadyAdvertisingConfigurationStateValue -> state

        else -> null
    }

    if (advertisingConfigurationStateValue != null) {
        ids.forEach { id ->
            val position = advertisingConfigurationStateValue.advertisingConfiguration.getPosition(
                PositionId(id.configurationId),
            )

            val product = position?.product

            // A missing position or product leaves view null, so that id is skipped without a log
            // line.
            val view = product?.getProductView(
                saitamaAdId = id,
                context = LocalContext.current,
                preload = false,
            )

            if (view != null) {
                Log.d("Saitama-Notification", "preloaded view $id")
            }
        }
    }
}
