package app.consent

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import tracking.Tracker

/** A screen that offers the DIAC consent dialog, through the view model [viewState] gives. */
interface ViewModelHolder {
    fun viewState(): DiacConsentViewModel
}

/** The DIAC consent dialog; [dialogHasBeenShown] turns true once the user's answer is saved. */
class DiacConsentViewModel(
    val tracker: Tracker,
    val updateDiacStateUseCase: UpdateDiacStateUseCase,
) : ViewModel() {
    var dialogHasBeenShown = false
}

/** Saves whether the user accepted DIAC. */
class UpdateDiacStateUseCase(private val preferences: SharedPreferences) {
    fun execute(enabled: Boolean) {
        preferences.edit().putBoolean("diac_enabled", enabled).apply()
    }
}
