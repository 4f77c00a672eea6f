/*
 * Hosts a Google MapView with two overlays: a button row at the top that opens the filter or the
 * stations list, and a card at the bottom for one station. Locating starts in onViewCreated. With
 * permission, the device's last location is searched; without it, a sheet asks for it, and a
 * refusal searches the default point once. Stations come from StationMapViewModel's screenState,
 * and render redraws markers, camera and card whenever the map is ready and the state changes. The
 * MapView gets each lifecycle call by hand, and map lives only as long as the view.
 */
package com.fenlelia.motor.mobilityServices.ui.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch.LocationPermissionSheet
import app.dispatch.MapRadiusCallback
import app.dispatch.StationMapState
import app.dispatch.StationMapViewModel
import app.filter.ui.stationCard
import app.ui.button.ButtonComposables
import com.fenlelia.motor.mobilityServices.R
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import motor.theme.MotorTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import station.GeoPoint
import station.Station
import station.StationType
import tracking.LocationEvent

/**
 * Map of the stations of one type around the user's location, with the filter, the list and the
 * card of the station tapped.
 */
class StationMapFragment : Fragment() {

    /**
     * Read lazily, so the arguments are touched only after the fragment is attached; a missing
     * value or one of another type falls back to FUEL_STATION.
     */
    val stationType: StationType by lazy {
        requireArguments().getSerializable(ARG_STATION_TYPE) as? StationType ?: StationType.FUEL_STATION
    }

    /**
     * The station type is passed to the Koin factory, so the first use of viewModel also reads the
     * arguments.
     */
    val viewModel: StationMapViewModel by viewModel { parametersOf(stationType) }

    /**
     * Asks to use the location; declining searches around the default point. After a recreation it
     * is the sheet the fragment manager restored.
     */
    internal val activeLocationBottomSheet: LocationPermissionSheet by lazy {
        (childFragmentManager.findFragmentByTag("location") as? LocationPermissionSheet ?: LocationPermissionSheet()).apply {
            // The sheet is dismissed before the system dialog appears; the answer arrives in
            // permissionLauncher.
            onConfirm = {
                activeLocationBottomSheet.dismiss()
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            onCancel = { onLocationDeclined() }
        }
    }

    /**
     * Registered as a property initializer, that is while the fragment is constructed, as the
     * Activity Result API requires. Only a grant is tracked here; a refusal is tracked in
     * onLocationDeclined.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.eventDispatcher.dispatch(LocationEvent(true))
        if (granted) requestLocation() else onLocationDeclined()
    }

    /**
     * Without the location the stations around the default point are shown, once per view model
     * (the flag blocks repeats), and the refusal is tracked.
     */
    private fun onLocationDeclined() {
        // On the permission path the sheet was already dismissed in onConfirm, so isVisible guards
        // against a second dismiss.
        if (activeLocationBottomSheet.isVisible) activeLocationBottomSheet.dismiss()
        // The flag lives on the view model, so it also holds across recreation of the fragment.
        if (!viewModel.stationsRefreshed) {
            viewModel.refreshStations(StationMapViewModel.DefaultLocation)
            viewModel.stationsRefreshed = true
        }
        viewModel.eventDispatcher.dispatch(LocationEvent(false))
    }

    /** The filter answers with the chosen radius, which sets how far the map shows. */
    @Suppress("UNCHECKED_CAST")
    private val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MapRadiusCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Created in onCreateView and forwarded each lifecycle call below, which a MapView needs in
     * order to draw.
     */
    private lateinit var mapView: MapView
    /**
     * Null until getMapAsync delivers the map, and null again after onDestroyView; render returns
     * early while it is null.
     */
    private var map: GoogleMap? = null
    /**
     * The station whose card is shown, kept so that render can show it again after a redraw if it
     * is still among the stations.
     */
    private var selected: Station? = null
    private lateinit var card: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The saved bundle is passed so the MapView restores its own state, matching
        // onSaveInstanceState below.
        mapView = MapView(requireContext()).also { it.onCreate(savedInstanceState) }
        card = ComposeView(requireContext())
        val actions = ComposeView(requireContext()).apply {
            setContent {
                MotorTheme {
                    Row(modifier = Modifier.padding(8.dp)) {
                        // Launched through filterLauncher so the filter's result reaches
                        // MapRadiusCallback; the list below is started plainly, without a result.
                        ButtonComposables.solidButton(
                            onClick = { filterLauncher.launch(Intent(requireContext(), FilterActivity::class.java)) },
                            modifier = Modifier.padding(end = 8.dp),
                            text = stringResource(R.string.filters_title)
                        )
                        ButtonComposables.solidButton(
                            onClick = { startActivity(Intent(requireContext(), StationsListActivity::class.java)) },
                            text = stringResource(R.string.stations_list)
                        )
                    }
                }
            }
        }
        // Child order sets drawing order: the map at the bottom, then the buttons pinned to the
        // top and the card to the bottom, both above the map.
        return FrameLayout(requireContext()).apply {
            addView(mapView)
            addView(actions, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map may arrive after screenState has already emitted, so render is called here as
        // well as from the collector.
        mapView.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnMarkerClickListener { marker ->
                showCard(marker.tag as? Station)
                // Returning true consumes the marker click, so the map skips its default camera
                // move and info window.
                true
            }
            googleMap.setOnMapClickListener { showCard(null) }
            render()
        }
        // Collection runs only while the view is started and restarts on return. render ignores
        // the emitted value and reads screenState.value itself.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collect { render() }
            }
        }
        // Three cases follow. If the permission is held, locate now. On first creation without it,
        // show the sheet. On recreation without it, touch the lazy property, so the sheet the
        // fragment manager restored gets its onConfirm and onCancel again instead of a second
        // sheet being shown.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation()
        } else if (savedInstanceState == null) {
            activeLocationBottomSheet.show(childFragmentManager, "location")
        } else {
            // A sheet restored with the fragment gets its callbacks again.
            activeLocationBottomSheet
        }
    }

    /** Puts one marker per station and centres the map on the searched point. */
    private fun render() {
        val googleMap = map ?: return
        // Any other screen state leaves the map as it is.
        val state = viewModel.screenState.value.screenState as? StationMapState.AlertsScreenStateHolder ?: return
        // Each render clears and redraws every marker. Each marker's tag holds its station so the
        // click listener can show the card.
        googleMap.clear()
        state.stations.forEach { station ->
            googleMap.addMarker(
                MarkerOptions()
                    .position(LatLng(station.point.latitude, station.point.longitude))
                    .title(station.name)
            )?.tag = station
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(state.location.location, state.zoom))
        // The view model's selectedStation wins. Otherwise the card stays on the last tapped
        // station only while that station is still in the list, compared by equals; else the card
        // is hidden.
        showCard(state.selectedStation ?: selected?.takeIf { it in state.stations })
    }

    /**
     * Stores the station and replaces the card's content; null leaves the card empty, which hides
     * it. Tapping the card calls this again with the same station.
     */
    private fun showCard(station: Station?) {
        selected = station
        card.setContent {
            MotorTheme {
                if (station != null) {
                    Column {
                        stationCard(
                            station = station,
                            showNavigation = true,
                            showDistance = true,
                            showName = true,
                            isCompact = true,
                            priceMain = station.priceToShow,
                            priceSecondary = null,
                            onNavigationClicked = ::openDirections,
                            onStationClicked = ::showCard,
                        )
                    }
                }
            }
        }
    }

    private fun openDirections(point: GeoPoint) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${point.latitude},${point.longitude}")))
    }

    /**
     * Searches around the device's last known location, or around the last searched point when the
     * device has none.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // lastLocation can succeed with null, for example when the device has no recent fix; that
        // case and a failure both fall back to the no-argument refresh. The permission lint check
        // is suppressed here because each caller in this file runs this only once the permission
        // is held.
        LocationServices.getFusedLocationProviderClient(requireContext()).lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    viewModel.refreshStations(LatLng(location.latitude, location.longitude))
                } else {
                    viewModel.refreshStations()
                }
            }
            .addOnFailureListener { viewModel.refreshStations() }
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    /**
     * Pause and stop reach the MapView before super, the reverse of start and resume.
     */
    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapView.onDestroy()
        // Dropping the map keeps render from touching a destroyed map; the next view gets a new
        // map from getMapAsync.
        map = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check covers a save that happens before onCreateView has ever created the MapView.
        if (::mapView.isInitialized) mapView.onSaveInstanceState(outState)
    }

    companion object {
        const val ARG_STATION_TYPE = "stationType"

        /**
         * bundleOf stores the enum as a Serializable under ARG_STATION_TYPE, which stationType
         * reads back.
         */
        fun newInstance(stationType: StationType): StationMapFragment =
            StationMapFragment().apply { arguments = bundleOf(ARG_STATION_TYPE to stationType) }
    }
}
