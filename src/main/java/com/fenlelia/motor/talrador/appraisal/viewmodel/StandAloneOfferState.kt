package com.fenlelia.motor.talrador.appraisal.viewmodel

import talrador.TalraDorInfo

/** The stand-alone offer screen: the offer (with a loading flag), or none. */
sealed class StandAloneOfferState {
    object Empty : StandAloneOfferState()

    data class Loaded(val offerInfo: TalraDorInfo, val isLoading: Boolean) : StandAloneOfferState()
}

/** One-shot events of the stand-alone offer screen. */
sealed class TalraDorEvent
