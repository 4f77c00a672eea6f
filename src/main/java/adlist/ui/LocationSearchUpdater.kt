/*
 * Reads the device's current position, reverse-geocodes it on the IO dispatcher and writes the
 * result into the search filter's location before passing the updated search to the presenter. A
 * missing fine-location permission, a failed location task or a lookup with no address all produce
 * a null location. That null is still written into the filter whenever a search was given.
 */
package adlist.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.core.content.ContextCompat
import app.form.model.AdSearch
import app.form.model.SolvedLocation
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

@SuppressLint("MissingPermission")
suspend fun AdListFragment.updateSearchWithCurrentLocation(search: AdSearch?) {
    val locationClient = locationClient.value
    val activity = requireActivity()
    // Bridges the callback-based Task into a suspend call: each branch resumes the continuation
    // with a location or with null.
    val location = suspendCancellableCoroutine<Location?> { cont ->
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val currentLocationTask: Task<Location?> = locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)

            currentLocationTask.addOnSuccessListener() { location ->
                cont.resume(location, null)
            }
            currentLocationTask.addOnFailureListener {
                cont.resume(null, null)
            }
        } else {
            cont.resume(null, null)
        }
    }
    // The geocoder lookup blocks, so it runs off the main thread.
    val solvedLocation = withContext(Dispatchers.IO) { solveLocation(location) }
    val updatedSearch =
        search?.copy(filter = search.filter.copy(location = solvedLocation))
    // When search is null nothing reaches the presenter, even if a location was found.
    if (updatedSearch != null) {
        presenter().updateSearch(updatedSearch)
    }
}

private suspend fun AdListFragment.solveLocation(location: Location?): SolvedLocation? {
    if (location == null) return null
    val activity = requireActivity()
    // The continuation resumes inside the block, because getFromLocation returns its result
    // synchronously.
    return suspendCancellableCoroutine { cont ->
        val geocoder = Geocoder(activity)
        val addresses = geocoder.getFromLocation(location!!.latitude, location.longitude, 1)
        val address = addresses?.firstOrNull()
        if (address != null) {

            // Null or blank parts are dropped, so postal code "12345" and locality "Springfield"
            // give "12345, Springfield", a missing postal code gives "Springfield", and both
            // missing give an empty name.
            val name = listOfNotNull(
                address.postalCode,
                address.locality /* city */
            ).filter { it.isNotBlank() }.joinToString(", ")
            cont.resume(SolvedLocation(location.latitude, location.longitude, name = name))
        } else {
            cont.resume(null)
        }
    }

}
