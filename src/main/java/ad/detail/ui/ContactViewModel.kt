package ad.detail.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contact.ContactDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class ContactViewModel(
    val contactDelegate: ContactDelegate,
) : ViewModel(), DefaultLifecycleObserver {
    val state: MutableStateFlow<Any> = contactDelegate.state
    val events: SharedFlow<Any> = contactDelegate.events

    /**
     * The delegate runs in viewModelScope, so its work stops when the ViewModel is cleared, not
     * when this lifecycle ends.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val scope = this.viewModelScope
        contactDelegate.start(scope)
    }
}
