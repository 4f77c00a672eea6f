package com.fenlelia.motor.mobilityServices.ui.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import coches.net.R
import station.StationType

/** The mobility services (fuel stations and chargers) section of the main screen: the stations map. */
class MobilityMapFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.mobility_map_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the fragment manager restores the map itself.
        if (savedInstanceState == null) {
            val type = requireArguments().getString("arg:station_type")?.let(StationType::valueOf) ?: StationType.FUEL_STATION
            childFragmentManager.beginTransaction()
                .replace(R.id.mobility_map_container, StationMapFragment.newInstance(type))
                .commit()
        }
    }

    companion object {
        /** [showFilters]: whether the map shows its filters; [type]: the kind of station it lists first. */
        @JvmStatic
        fun newInstance(showFilters: Boolean, type: station.StationType): MobilityMapFragment = MobilityMapFragment().apply {
            arguments = Bundle().apply {
                putBoolean("arg:show_filters", showFilters)
                putString("arg:station_type", type.name)
            }
        }
    }
}
