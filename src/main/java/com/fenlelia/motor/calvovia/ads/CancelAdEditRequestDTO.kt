package com.fenlelia.motor.calvovia.ads

/** Body of the request that cancels the unconfirmed edition of an ad. */
data class CancelAdEditRequestDTO(val adId: String)
