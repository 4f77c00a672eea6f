package com.fenlelia.motor.mobilityServices.ui.detail

import androidx.appcompat.app.AppCompatActivity
import mobilityargs.StationDetailArguments

/** The detail screen of a fuel or charging station; its view model is built with [station]. */
class StationDetailActivity : AppCompatActivity() {
    val station: StationDetailArguments by lazy { StationDetailArguments() }
}
