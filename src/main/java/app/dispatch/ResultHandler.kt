/*
 * Routes three kinds of results. Kind 0 is a location permission answer for a StationMapFragment.
 * Kind 1 restores an AdListFragment after returning from an ad detail. Any other kind forwards a
 * Boolean to TermsFeeScreen.handleResult. Each branch casts value and owner to the types it
 * expects, so a wrong pairing throws ClassCastException.
 */
package app.dispatch

import adlist.ui.AdListFragment
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import coches.net.detail.screen.TermsFeeScreen
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import kotlinx.coroutines.launch

/** Activity result callback whose behaviour is picked by [kind]. */
class ResultHandler(val owner: androidx.lifecycle.w_2, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                val granted = value as Boolean
                val fragment = owner as StationMapFragment
                if (granted) {
                    fragment.requestLocation()
                } else {
                    // Permission denied: load once around the default location
                    val state = fragment.getViewModel()
                    // The flag makes only the first denial load around the default location; later
                    // denials do nothing.
                    if (!state.defaultLocationLoaded) {
                        state.refreshStations(MapViewModel.DefaultLocation)
                        state.defaultLocationLoaded = true
                    }
                }
            }

            1 -> {
                val res = value as ActivityResult
                if (res.resultCode == -1) {
                    val fragment = owner as AdListFragment
                    val intent = res.data
                    if (intent != null) {
                        val extras = intent.extras
                        // Bundle.getInt returns 0 for a missing key, so adId is null only when the
                        // intent has no extras. Otherwise the use case runs, in a coroutine on the
                        // view model's scope, with the stored id or 0.
                        val adId: Int? = extras?.getInt("extra:adId")
                        adId?.let {
                            val adListViewModel = fragment.getAdListViewModel()
                            adListViewModel.coroutineScope.launch {
                                adListViewModel.getUseCases.getAffectAdsAfterReturnFromDetailUseCase.invoke(
                                    it
                                )
                            }
                        }
                        // currentPosition is stored whether or not an adapter wrapper exists; only
                        // the scroll depends on the wrapper.
                        val position = intent.extras?.getInt("extra:current_position") ?: 0
                        fragment.currentPosition = position
                        val adapter = fragment.adapterWrapper
                        if (adapter != null) {
                            // The scroll uses the wrapper's index for the item, which can differ
                            // from the raw list position.
                            val wrapperPos = adapter.getPositionInWrapper(position)
                            Log.d(
                                "Saitama",
                                "Scrolling to position $wrapperPos from position $position"
                            )
                            fragment.layoutManager?.scrollToPosition(wrapperPos)
                        }
                    } else {
                        // Reached only for RESULT_OK with a null data intent: no position is
                        // restored and no scroll happens.
                        Jt.a_2.a.l(
                            "Could not restore position at AdListFragment: resultCode = %d, intent = %s",
                            res.resultCode,
                            intent
                        )
                    }
                }
            }

            else -> {
                val granted = value as Boolean
                TermsFeeScreen.handleResult(owner as TermsFeeScreen, granted)
            }
        }
    }
}
