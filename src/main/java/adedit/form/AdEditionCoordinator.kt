package adedit.form

import adchanges.CancelAdEditChanges
import com.fenlelia.motor.calvovia.AdEditionActivity
import disposal.CompositeDisposable
import app.routing.BackStackNavigator
import tracking.AdInsertionEventDispatcher

class AdEditionCoordinator(
    val adId: String,
    val eventDispatcher: AdInsertionEventDispatcher,
    val calvoViaNavigator: BackStackNavigator,
    val cancelAdEditChanges: CancelAdEditChanges,
) {

    /**
     * Holds subscriptions so they can be disposed of together.
     */
    val disposables = CompositeDisposable()

    /**
     * Nullable, so callers must handle the case where no activity is attached.
     */
    var activity: AdEditionActivity? = null

}
