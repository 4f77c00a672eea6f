package navigation

import app.form.model.SearchFilter

/** Where the older ad list presenter goes: the alert it created, for the search's filter. */
interface AdListNavigator {
    fun openAlertCreated(filter: SearchFilter)
}
