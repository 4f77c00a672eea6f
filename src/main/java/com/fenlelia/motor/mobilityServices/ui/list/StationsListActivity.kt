/*
 * Shows the stations list screen, driven by StationsListViewModel's publicState. The screen is a
 * top bar with a close button, then a spinner, an error text or the list, depending on the screen
 * state. The activity registers the view model as a lifecycle observer before composing, so the
 * view model follows the activity's lifecycle. Each station card opens a maps app at the station
 * or opens StationDetailActivity for it; closing finishes with RESULT_OK.
 */
package com.fenlelia.motor.mobilityServices.ui.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.ui.stationCard
import app.stations.StationsListScreenState
import app.stations.StationsListViewModel
import app.ui.button.TopBar
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailActivity
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.res.painterResource
import com.fenlelia.motor.mobilityServices.R
import com.fenlelia.motor.uikit.R as UiKitResources
import motor.theme.MotorTheme
import motor.theme.ThemeProvider
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * List of the stations around the last searched point, in the chosen order.
 */
class StationsListActivity : AppCompatActivity() {

    val viewModel: StationsListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A newly added observer is brought up to the activity's current lifecycle state and then
        // receives every later event.
        lifecycle.addObserver(viewModel)
        setContent {
            MotorTheme {
                // Every new publicState value recomposes the screen below.
                val state by viewModel.publicState.collectAsState()
                Column(modifier = Modifier.fillMaxSize()) {
                    TopBar(title = stringResource(R.string.stations_list)) {
                        // Closing always reports RESULT_OK with no data, so the list never hands a
                        // station back to its caller.
                        IconButton(onClick = { setResult(RESULT_OK); finish() }) {
                            Icon(painterResource(UiKitResources.drawable.uikit_ic_close), contentDescription = null)
                        }
                    }
                    // screen is smart-cast in each branch, which lets the Content branch read
                    // orderLabel and stations.
                    when (val screen = state.screenState) {
                        is StationsListScreenState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                        is StationsListScreenState.Error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // The error branch shows one generic message whatever the cause.
                            Text(text = stringResource(UiKitResources.string.uikit_e_unknown), color = ThemeProvider.colors.textSecondary, style = ThemeProvider.typography.body)
                        }
                        is StationsListScreenState.Content -> LazyColumn {
                            // The order label is the first list item, so it scrolls away with the
                            // stations.
                            item {
                                Text(
                                    text = screen.orderLabel,
                                    modifier = Modifier.padding(16.dp),
                                    color = ThemeProvider.colors.textSecondary,
                                    style = ThemeProvider.typography.body
                                )
                            }
                            // Navigation opens a geo URI whose query is the station's coordinates,
                            // for example geo:0,0?q=40.4,-3.7, which a maps app resolves to that
                            // point. Tapping the card opens the station's detail screen.
                            items(screen.stations) { station ->
                                stationCard(
                                    station = station,
                                    showNavigation = true,
                                    showDistance = true,
                                    showName = true,
                                    isCompact = false,
                                    priceMain = station.priceToShow,
                                    priceSecondary = null,
                                    onNavigationClicked = { point ->
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${point.latitude},${point.longitude}")))
                                    },
                                    onStationClicked = { startActivity(StationDetailActivity.newIntent(this@StationsListActivity, it)) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
