package com.fenlelia.motor.mobilityServices.ui.detail

import androidx.lifecycle.ViewModel
import events.EventDispatcher
import mobilityargs.StationDetailArguments

/** The detail of a fuel or charging station, opened with its arguments. */
class StationDetailViewModel(
    val arguments: StationDetailArguments,
    private val eventDispatcher: EventDispatcher,
) : ViewModel()
