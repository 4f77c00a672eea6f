package coches.net.adList.presenters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.FeatureFlag
import contact.ContactDelegate
import contact.ContactOrigin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation

/**
 * Contact with the seller of an ad from the ad list. filterHistory says whether the contact is a
 * chat that starts with a message (the chat flag is on) or a plain conversation.
 */
class AdListContactViewModel(val contactDelegate: ContactDelegate) : ViewModel() {
    val filterHistory = FilterHistory(contactDelegate.chatFeatureFlag)

    init {
        contactDelegate.bind(viewModelScope)
    }
}

/** Loaded with the value of the flag. */
class FilterHistory(flag: FeatureFlag) {
    val state: StateFlow<FilterHistoryStates> =
        MutableStateFlow(FilterHistoryStates.Loaded(flag.featureFlagRunner.isEnabled(flag)))
}

sealed class FilterHistoryStates {
    data class Loaded(val isEnabled: Boolean) : FilterHistoryStates()
}

class ContactJob(
    val viewModel: AdListContactViewModel,
    val adId: Int,
    val origin: ContactOrigin,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.contactDelegate.startConversation(origin, adId.toString())
    }
}

class ContactWithMessageJob(
    val viewModel: AdListContactViewModel,
    val adId: Int,
    val message: String,
    val origin: ContactOrigin,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.contactDelegate.contactByChat(origin, adId.toString(), message)
    }
}
