/*
 * Shows professionals loaded from a bundled JSON asset as clustered markers on a map, with a
 * details panel and call, stock and directions actions for the tapped one. onCreate parses the
 * list and asks for fine location permission, and getMapAsync later delivers the map to
 * onMapReady, which creates the cluster manager and wires the listeners. Clustering starts from
 * onMapLoaded when permission is already held, or from onRequestPermissionsResult once it is
 * granted. Location updates run between onResume and onPause and feed lastLocation.
 * lastSelectedMarker is the shared selection that the marker, map-click and button handlers all
 * read or replace.
 */
package coches.net.nearMe

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import base.BaseActivity
import coches.net.user.login.ui.CertificationState
import coches.net.core.extensions.bindView
import com.fenlelia.motor.uikit.button.UIKitActionButton
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.clustering.ClusterManager
import dealers.ClusterItemListener
import dealers.Professional
import dealers.ProfessionalClusterItem
import dealers.ProfessionalClusterRenderer
import java.io.IOException
import java.nio.charset.Charset
import logging.Logger
import motos.net.R
import org.koin.android.ext.android.getKoin
import tracking.AdDetailReducer
import tracking.LocationPermissionGranted
import tracking.LocationPermissionRejected
import tracking.LocationPermissionRequested
import tracking.NearMeScreenViewed

/**
 * Acts as its own map-ready, camera-idle, map-click and map-loaded callback, so the map hands
 * events straight back to the methods below.
 */
class MapsActivity :
    BaseActivity(),
    OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMapLoadedCallback {

    /**
     * Details panel: shown by onMarkerClick, hidden by a map click or by the camera settling below
     * zoom 14.
     */
    private val container: LinearLayout by bindView(R.id.container, this)
    private val imageProfessional: ImageView by bindView(R.id.professional_image, this)
    private val nameProfessional: TextView by bindView(R.id.professional_name, this)
    private val addressProfessional: TextView by bindView(R.id.professional_address, this)
    private val zipProfessional: TextView by bindView(R.id.professional_zip, this)
    private val callButton: UIKitActionButton by bindView(R.id.call, this)
    private val professionalStockButton: UIKitActionButton by bindView(R.id.professional_stock, this)
    private val direcctionsButton: UIKitActionButton by bindView(R.id.direcctions, this)
    private val toolbar: Toolbar by bindView(R.id.toolbar, this)
    private val toolbarTitle: TextView by bindView(R.id.toolbar_title, this)
    private val repository by lazy { getKoin().get<CertificationState>() }
    private val permissionManager by lazy { getKoin().get<AdDetailReducer>() }
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var professionalsMap: GoogleMap
    /**
     * Camera target used until a last known user location is available.
     */
    private val defaultLocation = LatLng(41.4030719, 2.1920578)
    /**
     * Empty until onCreate parses the asset; marker tags are matched against each professional's
     * id.
     */
    private var professionals = emptyList<Professional>()
    /**
     * Unset until the first marker tap, which is why several callers check isInitialized before
     * touching it.
     */
    private lateinit var lastSelectedMarker: Marker
    private lateinit var clusterManager: ClusterManager<ProfessionalClusterItem>
    /**
     * Written both by the update callback and by getUserLocation.
     */
    private var lastLocation: Location? = null
    private lateinit var clusterRenderer: ProfessionalClusterRenderer
    /**
     * Regular marker icon at 100 px; it is built lazily on first use, once the activity can
     * resolve colors and drawables.
     */
    private val accentMarkerIcon by lazy { createMarkerIcon(100, R.color.uikit_rebrand_accent) }
    /**
     * Selection icon, drawn at 200 px so the chosen marker is twice the size of the others.
     */
    private val accentDarkMarkerIcon by lazy { createMarkerIcon(200, R.color.uikit_rebrand_accent_dark) }
    private var lastQuery: String? = null
    private lateinit var clusterItemListener: ClusterItemListener

    /**
     * Keeps only the newest fix in each batch; an empty batch sets lastLocation back to null.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            lastLocation = locationResult.locations.lastOrNull()
        }
    }
    /**
     * Both intervals are PERMISSION_INTERVAL (400 ms), so updates are neither slower nor faster
     * than that; balanced priority trades accuracy for power.
     */
    private val locationRequest: LocationRequest = LocationRequest().apply {
        interval = PERMISSION_INTERVAL
        fastestInterval = PERMISSION_INTERVAL
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        val gson = Gson()
        // The buffer is sized by available() and filled with a single read call.
        val stream = application.assets.open("ProfessionalsCarDealer.json")
        val bytes = ByteArray(stream.available())
        stream.read(bytes)
        val json = String(bytes, Charset.forName("UTF-8"))
        // The finally block closes the stream whether parsing succeeds or throws; a parse error
        // still propagates, while a failure to close is only logged.
        professionals = try {
            gson.fromJson<List<Professional>>(json, object : TypeToken<List<Professional>>() {}.type)
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                Logger.error(e, "Error closing FSO")
            }
        }

        // True only when permission was already granted, which is the only case where the location
        // client is created here; otherwise it is created in onRequestPermissionsResult.
        var checkLocationPermission = false
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_CODE
            )
            permissionManager.tracker.dispatch(LocationPermissionRequested)
        } else {
            checkLocationPermission = true
        }
        if (checkLocationPermission) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        }
        // The map arrives asynchronously in onMapReady, which is where professionalsMap and
        // clusterManager are first assigned.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        toolbarTitle.text = getString(R.string.near_me)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Only REQUEST_CODE is handled here, and other codes go to super. An empty result (for example
     * a dismissed dialog) or a denial finishes the activity; a grant starts location updates,
     * centers the camera, builds the clusters and turns on the location layer.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    getUserLocation()
                    setUpClusterer()
                    professionalsMap.isMyLocationEnabled = true
                    professionalsMap.uiSettings.isZoomControlsEnabled = true
                    // The blue location dot is shown, but the built-in my-location button stays
                    // hidden.
                    professionalsMap.uiSettings.isMyLocationButtonEnabled = false
                    permissionManager.tracker.dispatch(LocationPermissionGranted)
                }
            } else {
                permissionManager.tracker.dispatch(LocationPermissionRejected)
                finish()
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        permissionManager.tracker.dispatch(NearMeScreenViewed)
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        // The style comes from a raw JSON resource and is applied before anything else is
        // configured.
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        professionalsMap = googleMap
        clusterManager = ClusterManager(this, googleMap)
        clusterRenderer = ProfessionalClusterRenderer(this.applicationContext, professionalsMap, clusterManager)
        clusterManager.renderer = clusterRenderer

        // Returning false leaves cluster taps unconsumed, so the default handling still runs.
        clusterManager.setOnClusterClickListener { false }
        // Item taps are turned into the rendered Marker for that item, so onMarkerClick can read
        // its tag and change its icon.
        clusterManager.setOnClusterItemClickListener {
            onMarkerClick(clusterRenderer.getMarker(it))
        }

        // Opens at zoom 15 with tilt and bearing 0, over the default location.
        professionalsMap.moveCamera(newCameraPosition(CameraPosition(defaultLocation, 15f, 0f, 0f)))
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            getUserLocation()
            professionalsMap.isMyLocationEnabled = true
            professionalsMap.uiSettings.isZoomControlsEnabled = true
            professionalsMap.uiSettings.isMyLocationButtonEnabled = false
        }

        // The activity itself handles camera idle, map clicks and map loading
        professionalsMap.setOnCameraIdleListener(this)
        professionalsMap.setOnMapClickListener(this)
        professionalsMap.setOnMapLoadedCallback(this)
        // Marker taps go through the cluster manager, which routes them to the cluster and item
        // listeners set above.
        professionalsMap.setOnMarkerClickListener(clusterManager)
        callButton.setOnClickListener { showProfessionalPhone() }
        professionalStockButton.setOnClickListener { showProfessionalStock() }
        direcctionsButton.setOnClickListener { drawDirectionToProfessional() }
    }

    /**
     * Runs after the map's tiles finish loading; without permission, clustering waits for
     * onRequestPermissionsResult.
     */
    override fun onMapLoaded() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            setUpClusterer()
        }
    }

    override fun onMapClick(point: LatLng) {
        if (::lastSelectedMarker.isInitialized) {
            restoreSelectedMarkerIcon()
        }
        container.visibility = View.GONE
    }

    /**
     * setUpClusterer replaces this activity with the cluster manager as the camera idle listener,
     * so this check only runs before clustering is set up.
     */
    override fun onCameraIdle() {
        if (professionalsMap.cameraPosition.zoom < 14) {
            if (::lastSelectedMarker.isInitialized) {
                restoreSelectedMarkerIcon()
            }
            container.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }
    }

    override fun onPause() {
        super.onPause()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * Finds the professional whose id equals the marker tag and binds it to the panel, then resets
     * the previous selection's icon before storing and enlarging the new one. Returning true
     * consumes the tap, so the map does not also apply its default marker-click behavior.
     */
    private fun onMarkerClick(marker: Marker?): Boolean {
        container.visibility = View.VISIBLE
        professionals.find { it.id == marker?.tag }?.let { bindProfessional(it) }
        if (::lastSelectedMarker.isInitialized) {
            restoreSelectedMarkerIcon()
        }
        lastSelectedMarker = marker!!
        lastSelectedMarker.setIcon(accentDarkMarkerIcon)
        return true
    }

    /**
     * Every caller checks ACCESS_FINE_LOCATION before calling this. If the last known location is
     * null, the camera stays where it is.
     */
    @SuppressLint("MissingPermission")
    private fun getUserLocation() {
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                lastLocation = location
                professionalsMap.moveCamera(
                    newCameraPosition(
                        CameraPosition(
                            LatLng(location.latitude, location.longitude),
                            15f,
                            0f,
                            0f
                        )
                    )
                )
            }
        }
    }

    /**
     * Gives camera-idle and marker-click events to the cluster manager, then clears everything
     * drawn on the map. It then adds one item per professional, carrying the id that later becomes
     * the marker tag, and cluster() renders them.
     */
    private fun setUpClusterer() {
        professionalsMap.setOnCameraIdleListener(clusterManager)
        professionalsMap.setOnMarkerClickListener(clusterManager)
        professionalsMap.clear()
        clusterManager.addItems(
            professionals.map {
                ProfessionalClusterItem(it.latitude.toDouble(), it.longitude.toDouble(), it.id)
            }
        )
        clusterManager.cluster()
    }

    // Restores the regular icon on the previously selected marker
    private fun restoreSelectedMarkerIcon() {
        // Only a visible marker that has a title gets the regular icon back; any other marker
        // keeps its current icon.
        if (lastSelectedMarker.isVisible && lastSelectedMarker.title != null) {
            lastSelectedMarker.setIcon(accentMarkerIcon)
        }
    }

    /**
     * The logo is loaded asynchronously and cropped to a circle, while the text fields are set
     * right away.
     */
    private fun bindProfessional(professional: Professional) {
        Glide.with(this)
            .load(professional.professionalInfo.logo)
            .circleCrop()
            .into(imageProfessional)
        nameProfessional.text = professional.professionalInfo.name
        addressProfessional.text = professional.professionalInfo.address
        zipProfessional.text = professional.professionalInfo.zip
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, but does not place the call.
     */
    private fun showProfessionalPhone() {
        findProfessionalById(lastSelectedMarker.tag)?.let {
            startActivity(
                Intent(Intent.ACTION_DIAL)
                    .setData(Uri.fromParts("tel", it.professionalInfo.phone, null))
            )
        }
    }

    /**
     * Opens the professional's guide value as a URI in whatever app handles it.
     */
    private fun showProfessionalStock() {
        findProfessionalById(lastSelectedMarker.tag)?.let {
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(it.professionalInfo.guide))
            )
        }
    }

    /**
     * For a professional at 41.4, 2.19 the URI is "google.navigation:q=41.4,2.19?q=41.4,2.19".
     * setPackage limits the intent to the Google Maps app.
     */
    private fun drawDirectionToProfessional() {
        findProfessionalById(lastSelectedMarker.tag)?.let {
            val gmmIntentUri = Uri.parse(
                "google.navigation:q=${it.latitude},${it.longitude}?q=" +
                    "${it.latitude},${it.longitude}"
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }
    }

    /**
     * Compares the typed id with the untyped marker tag using equals.
     */
    private fun findProfessionalById(tag: Any?): Professional? =
        professionals.find { it.id == tag }

    // Tints the location drawable and renders it into a square marker icon
    private fun createMarkerIcon(size: Int, color: Int): BitmapDescriptor {
        val paint = ContextCompat.getColor(this, color)
        val icLocationRed = AppCompatResources.getDrawable(this, R.drawable.uikit_ic_location_red)
        // mutate() gives this drawable its own state, so the tint does not leak into other uses of
        // the same resource. SRC_IN keeps the icon's shape and replaces its color with the given
        // one.
        val drawable: Drawable? = icLocationRed?.mutate()?.apply {
            setBounds(0, 0, size, size)
            colorFilter = PorterDuffColorFilter(paint, PorterDuff.Mode.SRC_IN)
        }
        val bitmap =
            if (drawable != null) {
                // The bitmap is square and the drawable's bounds match it, so the tinted icon
                // fills it exactly.
                createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
                    val canvas = Canvas(it)
                    drawable.draw(canvas)
                }
            } else {
                null
            }
        return bitmap?.let { fromBitmap(it) }!!
    }

    companion object {
        /**
         * Location update interval in milliseconds, used as both the normal and the fastest
         * interval.
         */
        const val PERMISSION_INTERVAL: Long = 400
        /**
         * Request code that links requestPermissions in onCreate to the branch in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE = 99
    }
}
