package preferences

/** The user's stored choices for the plate form (the older plate screen's view model). */
interface LoadUserPreferencesUseCase {
    suspend operator fun invoke(): PlatePreferences
}

interface SaveUserPreferencesUseCase

/** Whether the user asked not to be shown the consents again. */
data class PlatePreferences(val consentsHidden: Boolean)
