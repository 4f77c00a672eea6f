package com.fenlelia.motor.talrador

import android.content.Context
import android.content.Intent
import dispatcher.InstantOffers
import io.reactivex.rxjava3.core.Single

/** A link to an instant offer opens the choice of the dealer for its appointment. */
class InstantOfferLinks(private val context: Context) : InstantOffers {
    override fun load(id: String): Single<Intent> = Single.fromCallable { TalraDorActivity.newIntent(context, id) }
}
