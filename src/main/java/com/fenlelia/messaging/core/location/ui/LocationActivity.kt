/*
 * Shows a map screen for choosing a location to send. onCreate inflates the layout and, only when
 * autocomplete support is enabled, wires a bottom sheet, back handling, a clearable search field
 * and the autocomplete adapter. It then requests the map asynchronously and creates the fused
 * location client. When the map is ready, onMapReady moves a map control, collects view model
 * flows, applies a light or dark style, installs camera and click listeners, and turns on the
 * my-location layer and last-location lookup only with fine-location permission. Helper listeners
 * receive this activity, so its public fields are state shared with them.
 */
package com.fenlelia.messaging.core.location.ui

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.recyclerview.widget.RecyclerView

import autocomplete.AutocompleteItemClickListener

import base.BaseActivity

import camera.ContextBridge

import checks.NullChecks

import ui.clicks.ClickHandler

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

import androidx.core.content.ContextCompat as PermissionCompat

import androidx.appcompat.content.res.AppCompatResources as DrawableLoader

import keyboard.KeyboardStateListener

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import locationui.AutocompleteCollector
import locationui.AutocompleteTextWatcher
import locationui.BottomSheetLayoutChangeListener
import locationui.BottomSheetStateCallback
import locationui.CloseClickListener
import locationui.LastLocationSuccessListener
import locationui.LocationAutocompleteAdapter
import locationui.MapCollector
import locationui.MapEventListener
import locationui.MapViewModel
import locationui.SearchTextWatcher
import locationui.SendLocationClickListener

import logging.DebugLog

import com.google.android.gms.maps.model.MapStyleOptions as MapStyle

import com.google.android.gms.maps.GoogleMap as MapController
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyCallback

import messagingui.MessagingUi as ConversationConfig
import locationui.MapViewModelInitializer

import utils.AutocompleteSupport
import utils.ThemeUtils

internal class LocationActivity : BaseActivity(), MapReadyCallback {
    /**
     * Cleared to null whenever fine-location permission is missing or the last-location request
     * throws SecurityException.
     */
    var lastLocation: Location? = null
    var selectedLatLng: LatLng? = null
    /**
     * Initialized in onCreate only when autocomplete support is enabled, so reading it otherwise
     * throws UninitializedPropertyAccessException; onMapReady checks isInitialized first.
     */
    lateinit var autocompleteAdapter: LocationAutocompleteAdapter
    /**
     * The lazy view lookups run on first access and must come after setContentView; before that
     * findViewById returns null and the !! throws.
     */
    val rootView by lazy { findViewById<KeyboardAwareConstraintLayout>(R.id.mc_root_view_location)!! }
    val autocompleteLayout by lazy { findViewById<LinearLayout>(R.id.mc_autocomplete_layout_content)!! }
    val autocompleteEditText by lazy { findViewById<EditText>(R.id.mc_autocomplete_edit_text)!! }
    val autocompleteRecyclerView by lazy { findViewById<RecyclerView>(R.id.mc_autocomplete_recycler_view)!! }
    val markerTitle by lazy { findViewById<TextView>(R.id.mc_location_marker_title)!! }
    val bubbleLayout by lazy { findViewById<LinearLayout>(R.id.mc_linear_layout_bubble)!! }
    val marker by lazy { findViewById<ImageView>(R.id.mc_location_marker)!! }
    /**
     * The factory registers a single initializer for MapViewModel built from the configured
     * uiProvider, and viewModels keeps the instance across configuration changes.
     */
    val viewModel: MapViewModel by viewModels {
        val uiProvider = ConversationConfig.messagingUiConfiguration.uiProvider
        val factoryBuilder = InitializerViewModelFactoryBuilder()
        factoryBuilder.addInitializer(MapViewModel::class, MapViewModelInitializer(uiProvider))
        factoryBuilder.build()
    }
    /**
     * Read once when the activity object is constructed, before onCreate runs.
     */
    val minQueryLength: Int = ConversationConfig.messagingUiConfiguration.uiProvider.locationConfig().minLocationQueryLength

    lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Stays null unless autocomplete support is enabled, hence the safe calls on it.
     */
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    @SuppressLint("MissingPermission")
    /**
     * Use the FusedLocationClient to get the last know location of the user's device.
     */
    @Suppress("SwallowedException")
    fun getDeviceLocation2(map: MapController) {
        // A SecurityException from the request turns off the my-location layer, clears
        // lastLocation and is logged instead of propagating.
        try {
            // Without the permission, no last location is requested.
            if (PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                val locationResult = mFusedLocationProviderClient.lastLocation
                // Passing the activity scopes the success listener to it, so the Task API removes
                // it when the activity stops.
                locationResult.addOnSuccessListener(this, LastLocationSuccessListener(this, map))
            }
        } catch (e: SecurityException) {
            map.setMyLocationEnabled(false)
            lastLocation = null
            DebugLog.tag("MESSAGING_TAG").d(e, "getDeviceLocation()")
        }
    }

    /**
     * With permission, the location button is shown only when autocomplete is disabled, so
     * enabling autocomplete hides it while keeping the blue dot.
     */
    fun updateMyLocationLayer(map: MapController) {
        if (PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true)
            map.getUiSettings().setMyLocationButtonEnabled(!AutocompleteSupport.isEnabled(this))
        } else {
            map.setMyLocationEnabled(false)
            lastLocation = null
        }
    }

    override fun onMapReady(map: MapController) {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mc_location_map_fragment) as? SupportMapFragment

        if (mapFragment != null) {
            val mapView = mapFragment.view
            // The view under numeric id 1 is checked before the !! below. The code then assumes
            // its parent holds a view with id 2 whose params are RelativeLayout.LayoutParams;
            // otherwise the !! or the cast throws.
            if (mapView != null && NullChecks.isNotNull(mapView.findViewById<View>("1".toInt()))) {
                val locationButtonParent = mapView.findViewById<View>("1".toInt())!!.parent as View
                val rlp = locationButtonParent
                    .findViewById<View>("2".toInt())!!.layoutParams
                    as RelativeLayout.LayoutParams
                // move the button to the bottom of its parent
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                // The top rule is removed first because the top and bottom rules would otherwise
                // both apply.
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                // The margins are in pixels, giving 30 on the right and bottom edges.
                rlp.setMargins(0, 0, 30, 30)
            }
        }

        // Collection starts only when the adapter exists, avoiding the lateinit exception when
        // autocomplete is off.
        if (::autocompleteAdapter.isInitialized) {
            // flowWithLifecycle collects only while the activity is at least STARTED. The job runs
            // in lifecycleScope and is cancelled on destroy.
            viewModel.autocompleteResults.flowWithLifecycle(lifecycle).onEach(AutocompleteCollector(this)::emit).launchIn(lifecycleScope)
        }
        viewModel.mapEvents.flowWithLifecycle(lifecycle).onEach(MapCollector(this, map)::emit).launchIn(lifecycleScope)

        if (AutocompleteSupport.isEnabled(this)) {
            // This is safe because onCreate initializes the adapter under the same check, as long
            // as isEnabled returns the same value in both places.
            autocompleteRecyclerView.adapter = autocompleteAdapter
        }

        // Disable the default map toolbar
        map.getUiSettings().setMapToolbarEnabled(false)
        // Example: in dark mode the dark raw style resource id is chosen, otherwise the light one.
        val styleId = if (ThemeUtils.isDarkMode(this)) {
            ConversationConfig.messagingUiConfiguration.uiProvider.getGmapsDarkModeStyle()
        } else {
            ConversationConfig.messagingUiConfiguration.uiProvider.getGmapsLightModeStyle()
        }
        // loadRawResourceStyle throws Resources.NotFoundException for an invalid id. setMapStyle
        // reports a parse failure through a boolean that is ignored here.
        val mapStyleOptions = MapStyle.loadRawResourceStyle(this, styleId)
        map.setMapStyle(mapStyleOptions)

        // Init Map listeners
        map.setOnCameraMoveStartedListener(ContextBridge(this))
        map.setOnCameraIdleListener(MapEventListener(this, map))

        // Init view elements
        findViewById<Button>(R.id.mc_send_location_button)?.setOnClickListener(SendLocationClickListener(this, map))
        // Both lookups use safe calls, so a layout without these views simply gets no click
        // handlers.
        findViewById<LinearLayout>(R.id.mc_use_my_current_location)?.setOnClickListener(ClickHandler(1, this, map))

        // The layer is configured before the last-location request, so the permission state is
        // applied to the map first.
        updateMyLocationLayer(map)

        // Get the current location of the device and set the position of the map.
        getDeviceLocation2(map)
    }

    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        return super.getOnBackInvokedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before any findViewById or lazy view access in this class.
        setContentView(R.layout.mc_location_activity)
        // This is a process-wide static flag, not a per-activity setting.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val closeImageView: ImageView = findViewById(R.id.mc_location_close)!!
        if (AutocompleteSupport.isEnabled(this)) {
            // BottomSheetBehavior.from throws IllegalArgumentException if the view has no
            // BottomSheetBehavior in a CoordinatorLayout.
            bottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.mc_container_bottom_sheet)!!)
            // Back collapses an expanded sheet. Otherwise the callback disables itself and
            // re-dispatches so the next handler or default finishing runs, then re-enables itself.
            // Without the disable step, onBackPressed would call this same callback again.
            onBackPressedDispatcher.addCallback(this) {
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
            // Index 2 of compoundDrawables is the right-hand drawable, which the touch listener
            // below reads.
            autocompleteEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableLoader.getDrawable(this, R.drawable.ic_close_grey_24dp), null)
            autocompleteEditText.setOnTouchListener { _, event ->
                // Tapping the trailing close icon clears the query
                val closeIcon = autocompleteEditText.compoundDrawables[2]
                // Example: with width 400, paddingRight 16 and icon width 24, an ACTION_UP at x >=
                // 360 clears the text and consumes the event. Other touches return false so the
                // EditText handles focus and cursor normally.
                if (event.action == MotionEvent.ACTION_UP && closeIcon != null &&
                    event.x >= autocompleteEditText.width - autocompleteEditText.paddingRight - closeIcon.bounds.width()
                ) {
                    autocompleteEditText.text.clear()
                    true
                } else {
                    false
                }
            }
            // If the layout is already measured, the peek height is set immediately; otherwise a
            // listener applies it after layout completes.
            if (autocompleteLayout.isLaidOut && !autocompleteLayout.isLayoutRequested) {
                bottomSheetBehavior?.peekHeight = autocompleteLayout.measuredHeight
            } else {
                autocompleteLayout.addOnLayoutChangeListener(BottomSheetLayoutChangeListener(this))
            }
            bottomSheetBehavior?.addBottomSheetCallback(BottomSheetStateCallback(this))
            // This is the only place the lateinit adapter is assigned.
            autocompleteAdapter = LocationAutocompleteAdapter(AutocompleteItemClickListener(this, 3))
            // Both watchers receive every text change, in the order they are added.
            autocompleteEditText.addTextChangedListener(AutocompleteTextWatcher(this))
            autocompleteEditText.addTextChangedListener(SearchTextWatcher(this))
        }
        closeImageView.setOnClickListener(CloseClickListener(this))
        // Retrieve the content view that renders the map.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mc_location_map_fragment) as SupportMapFragment

        // Get the map and register for the ready callback
        mapFragment.getMapAsync(this)
        // The keyboard state listener is registered on the root view once the content view exists.
        rootView.addOnKeyboardStateListener(KeyboardStateListener(this, 3))
        // The client is created after getMapAsync. getDeviceLocation2 reads it from onMapReady, so
        // this relies on onMapReady running after onCreate returns.
        synchronized(this) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        }
    }
}
