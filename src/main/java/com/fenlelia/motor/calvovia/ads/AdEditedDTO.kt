package com.fenlelia.motor.calvovia.ads

/** The answer to an ad update: the ad edited. */
data class AdEditedDTO(val adId: String)
