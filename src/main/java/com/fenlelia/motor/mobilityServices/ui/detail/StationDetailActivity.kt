/*
 * Shows one station from the intent in Compose: a top bar with its name and a close button, its
 * full card, then its prices two per row. The navigation action hands the station's coordinates to
 * a maps app through a geo intent. Without a station in the intent, the activity closes before
 * setting any content.
 */
package com.fenlelia.motor.mobilityServices.ui.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.filter.ui.fuelPrices
import app.filter.ui.stationCard
import app.ui.button.TopBar
import com.fenlelia.motor.uikit.R as UiKitResources
import mobilityargs.StationDetailArguments
import motor.theme.MotorTheme
import station.Station

/** The detail of a fuel or charging station: its card, then every price it has. */
class StationDetailActivity : AppCompatActivity() {
    /**
     * Lazy because the intent is only available once the activity has been created; it is first
     * read in onCreate.
     */
    val station: StationDetailArguments by lazy { StationDetailArguments(intent.getParcelableExtra(EXTRA_STATION)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments carry no station, finish is called and onCreate returns without
        // content.
        val detail = station.station ?: return finish()
        setContent {
            MotorTheme {
                Column(modifier = Modifier.fillMaxSize()) {
                    TopBar(title = detail.name) {
                        IconButton(onClick = { finish() }) {
                            Icon(painterResource(UiKitResources.drawable.uikit_ic_close), contentDescription = null)
                        }
                    }
                    // The name is hidden in the card because the top bar already shows it; tapping
                    // the card does nothing.
                    stationCard(
                        station = detail,
                        showNavigation = true,
                        showDistance = true,
                        showName = false,
                        isCompact = false,
                        priceMain = null,
                        priceSecondary = null,
                        onNavigationClicked = { point ->
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${point.latitude},${point.longitude}")))
                        },
                        onStationClicked = {},
                    )
                    // Prices are paired for rows: five prices give [p0,p1], [p2,p3], [p4], and the
                    // last row gets null as its second. Null or empty prices add no rows.
                    detail.prices.orEmpty().chunked(2).forEach { fuelPrices(it[0], it.getOrNull(1)) }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_STATION = "extra:station"

        fun newIntent(context: Context, station: Station): Intent =
            Intent(context, StationDetailActivity::class.java).putExtra(EXTRA_STATION, station)
    }
}
