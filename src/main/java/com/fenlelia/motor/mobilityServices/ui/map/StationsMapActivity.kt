package com.fenlelia.motor.mobilityServices.ui.map

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import station.StationType

/** The map of fuel stations, shown full screen. */
class StationsMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the map itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, StationMapFragment.newInstance(StationType.FUEL_STATION))
                .commit()
        }
    }
}
