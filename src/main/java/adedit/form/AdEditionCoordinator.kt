/*
 * Holds the edited ad's id with its tracker, navigator and cancel use case, plus a disposable
 * container and a view that starts null.
 */
package adedit.form

import adchanges.CancelAdEditChanges
import calvovia.ui.AdEditionView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.routing.BackStackNavigator
import tracking.AdInsertionEventDispatcher

class AdEditionCoordinator(
    val adId: String,
    val tracker: AdInsertionEventDispatcher,
    val calvoViaNavigator: BackStackNavigator,
    val cancelAdEditChanges: CancelAdEditChanges,
) {

    val disposables = CompositeDisposable()

    var view: AdEditionView? = null

}
