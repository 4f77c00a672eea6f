/*
 * Holds the editable fields of a user profile form as Compose state, each one a mutable state that
 * the profile screen reads and writes. The constructor seeds only email and name. The update
 * functions are the entry points for user edits: each stores the new text and, for phone, name and
 * zip code, also clears that field's error. `updateFromState` overwrites every field, errors
 * included, from a `ProfileUiState.Content`.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

class ProfileFormState(email: String? = null, name: String? = null) {
    /**
     * With `neverEqualPolicy`, every assignment counts as a change, even when the new value equals
     * the old one.
     */
    val avatarUrl = mutableStateOf("", neverEqualPolicy())
    val email = mutableStateOf(email.orEmpty(), neverEqualPolicy())
    val name = mutableStateOf(name.orEmpty(), neverEqualPolicy())
    val nameError = mutableStateOf(null as Int?, neverEqualPolicy())
    val surname = mutableStateOf("", neverEqualPolicy())
    val phone = mutableStateOf("", neverEqualPolicy())
    val phoneError = mutableStateOf(null as Int?, neverEqualPolicy())
    val zipCode = mutableStateOf("", neverEqualPolicy())
    val zipCodeError = mutableStateOf(null as Int?, neverEqualPolicy())

    // Keeps only digits, at most nine of them
    fun updatePhone(value: String) {
        // For example, "+34 600-12" becomes "3460012".
        phone.value = value.filter { it.isDigit() }.take(9)
        phoneError.value = null
    }

    fun updateName(value: String) {
        name.value = value
        nameError.value = null
    }

    fun updateSurname(value: String) {
        surname.value = value
    }

    // Keeps only digits
    fun updateZipCode(value: String) {
        zipCode.value = value.filter { it.isDigit() }
        zipCodeError.value = null
    }

    /**
     * Missing values become empty strings, while error ids are copied as they are, so a null error
     * removes any message shown.
     */
    @Composable
    fun updateFromState(state: ProfileUiState.Content) {
        avatarUrl.value = state.avatar.value.orEmpty()
        email.value = state.email
        name.value = state.name.value.orEmpty()
        nameError.value = state.name.error
        phone.value = state.phone.value.orEmpty()
        phoneError.value = state.phone.error
        surname.value = state.surname.value.orEmpty()
        zipCode.value = state.zipCode.value.orEmpty()
        zipCodeError.value = state.zipCode.error
    }
}
