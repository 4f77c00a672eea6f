package formid

import app.users.AdIdentifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The ad (or draft) the open insertion or edition form is about; its field views read it to find
 * the pictures.
 */
class ContactBook {
    private val adId = MutableStateFlow<AdIdentifier?>(null)

    val formId: StateFlow<AdIdentifier?> get() = adId

    fun setAdId(id: AdIdentifier) {
        adId.value = id
    }
}
