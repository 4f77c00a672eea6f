/*
 * Holds one conversation's state for ConversationActivity and turns its actions into repository,
 * WorkManager, block and report calls. Messages come straight from the repository's observed flow,
 * while refresh fills conversation and then partnerBlocked from the server. Until they are known,
 * the other methods fall back to the request's conversation id and partner id. Outgoing text and
 * places never go to the network here: each becomes a SendMessageRequestModel handed to
 * enqueueSendMessage. Failures are logged, and block and report failures are also announced
 * through notices.
 */
package com.fenlelia.messaging.core.conversation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageWorker
import com.google.gson.Gson
import block.repository.BlockRepository
import coches.net.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import report.api.ReasonOption
import report.api.ReportReason2
import report.api.ReportUserApi
import report.api.ReportUserDto
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messagingui.MessagingUi
import sendmessage.KEY_CID
import sendmessage.KEY_CLIENT_FIELD
import sendmessage.KEY_CONTACT_FIELD
import sendmessage.KEY_C_KEY
import sendmessage.KEY_REQUEST
import sendmessage.SendMessageRequestModel
import timber.log.Timber
import java.util.UUID

/**
 * One conversation: its messages as stored, brought up to date with the server, and the messages
 * the user writes, sent in the background by SendMessageWorker. A first message given with the
 * screen is sent once, which starts the conversation when it does not exist yet.
 */
class ConversationViewModel(
    val request: ConversationRequest,
    firstMessage: String?,
    private val repository: ConversationRepository,
    private val workManager: WorkManager,
    private val blockRepository: BlockRepository,
    private val reportUserApi: ReportUserApi,
    private val gson: Gson = MessagingUi.messagingUiConfiguration.settings.gson,
) : ViewModel() {

    /**
     * Started eagerly in viewModelScope, so it keeps collecting for the view model's whole life
     * and a re-created screen gets the latest list at once; the list is empty before the first
     * emission.
     */
    val messages: StateFlow<List<MessageModel>> =
        repository.observeMessages(request).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Null until refresh stores what syncMessages returned.
     */
    val conversation = MutableStateFlow<ConversationModel?>(null)

    /** Whether the user blocked the partner of the conversation; null until known. */
    val partnerBlocked = MutableStateFlow<Boolean?>(null)

    /** What the screen tells the user (string resources). */
    val notices = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /**
     * The first message is queued before refresh starts, so it goes out with the request's own
     * conversation id, which is null for a conversation not created yet.
     */
    init {
        firstMessage?.takeIf { it.isNotBlank() }?.let { send(it) }
        refresh()
    }

    /**
     * Runs in order: sync, store the conversation, mark it read, then fetch the block status with
     * the partner id that conversation now gives. A failed sync skips the rest, and a failed
     * status fetch, including one with no signed-in user, leaves partnerBlocked as it was.
     */
    fun refresh() {
        viewModelScope.launch {
            runCatching { repository.syncMessages(request) }
                .onSuccess { stored ->
                    conversation.value = stored
                    stored?.let { repository.markAsRead(it) }
                    runCatching { partnerId()?.let { partner -> partnerBlocked.value = withContext(Dispatchers.IO) { blockRepository.fetchBlockStatus(repository.userId()!!, partner) } } }
                        .onFailure { Timber.tag("MESSAGING_TAG").e(it, "The block status could not be loaded") }
                }
                .onFailure { Timber.tag("MESSAGING_TAG").e(it, "The messages could not be loaded") }
        }
    }

    /** An incoming message was shown: the conversation is read. */
    fun onMessageSeen(message: MessageModel) {
        // Ignores outgoing messages, an unsynced conversation and one already at zero unread; a
        // failed mark is dropped silently.
        val stored = conversation.value ?: return
        if (!message.isDirectionIn || stored.unreadMessages == 0) return
        viewModelScope.launch { runCatching { repository.markAsRead(stored) } }
    }

    /**
     * Each call gets a fresh client id, so sending the same text twice queues two messages.
     */
    fun send(text: String) = enqueue(SendMessageRequestModel(UUID.randomUUID().toString(), text))

    /** Sends a place: its name is the message's text, the place its attributes. */
    fun sendLocation(latitude: Double, longitude: Double, name: String?, address: String?) = enqueue(
        SendMessageRequestModel(
            clientId = UUID.randomUUID().toString(),
            text = name,
            type = "LOCATION",
            typeAttributes = mapOfNotNull("latitude" to latitude.toString(), "longitude" to longitude.toString(), "name" to name, "address" to address),
        ),
    )

    /**
     * Once synced, the server's conversation id replaces the request's, so a screen opened with a
     * null id queues later messages under the id the sync returned.
     */
    private fun enqueue(model: SendMessageRequestModel) =
        enqueueSendMessage(workManager, gson, request.copy(conversationId = conversation.value?.conversationServerId ?: request.conversationId), model)

    private fun partnerId(): String? = conversation.value?.partner?.userServerId ?: request.partnerId

    /** Blocks the partner, or unblocks them when blocked. */
    fun toggleBlock() {
        // With no signed-in user or no known partner this does nothing and shows no notice.
        val userId = repository.userId() ?: return
        val partner = partnerId() ?: return
        // Null counts as not blocked, so the first toggle blocks.
        val block = partnerBlocked.value != true
        viewModelScope.launch {
            // partnerBlocked changes only after the server accepts, which then updates the
            // screen's menu and reply box; with no collector on notices, the toast is dropped.
            runCatching { withContext(Dispatchers.IO) { blockRepository.setBlockStatus(userId, partner, block) } }
                .onSuccess { partnerBlocked.value = block; notices.tryEmit(if (block) R.string.mc_user_blocked else R.string.mc_user_unblocked) }
                .onFailure { Timber.tag("MESSAGING_TAG").e(it); notices.tryEmit(R.string.mc_action_error) }
        }
    }

    /** The reasons the server takes for reporting a user, in the device's language. */
    suspend fun reportReasons(): List<ReasonOption> =
        runCatching { reportUserApi.getReasons(repository.userId()!!, Locale.getDefault().toString()).reasons }
            .onFailure { Timber.tag("MESSAGING_TAG").e(it); notices.tryEmit(R.string.mc_action_error) }
            .getOrDefault(emptyList())

    /** Reports the partner of the conversation, about its item, for the reason chosen. */
    fun report(reason: ReasonOption) {
        // Like toggleBlock, returns quietly without a user or a partner.
        val userId = repository.userId() ?: return
        val partner = partnerId() ?: return
        // Item id and type come from the synced conversation, else from the request, else an empty
        // string; each report gets a fresh UUID.
        val item = conversation.value
        viewModelScope.launch {
            runCatching {
                reportUserApi.reportUser(
                    userId,
                    ReportUserDto(
                        item?.itemId ?: request.itemId.orEmpty(),
                        item?.itemType ?: request.itemType.orEmpty(),
                        ReportReason2(reason.id, reason.text, null, Locale.getDefault().toString()),
                        UUID.randomUUID().toString(),
                        partner,
                    ),
                )
            }.onSuccess { notices.tryEmit(R.string.mc_user_reported) }
                .onFailure { Timber.tag("MESSAGING_TAG").e(it); notices.tryEmit(R.string.mc_action_error) }
        }
    }

    /**
     * Pairs with a null value are left out, so a place without a name carries only latitude,
     * longitude and address.
     */
    private fun mapOfNotNull(vararg pairs: Pair<String, String?>): Map<String, String> =
        pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}

/**
 * Hands a message to SendMessageWorker, which sends it once a network is there.
 */
fun enqueueSendMessage(workManager: WorkManager, gson: Gson, request: ConversationRequest, model: SendMessageRequestModel) {
    // WorkManager Data holds only simple values, so the message travels as a Gson JSON string next
    // to the request's fields; a null conversation id is passed as it is.
    val input = workDataOf(
        KEY_CID to request.conversationId,
        KEY_CLIENT_FIELD to request.itemType,
        KEY_C_KEY to request.itemId,
        KEY_CONTACT_FIELD to request.partnerId,
        KEY_REQUEST to gson.toJson(model),
    )
    // The CONNECTED constraint holds the work until a network is available, and WorkManager keeps
    // it across process restarts.
    val work = OneTimeWorkRequestBuilder<SendMessageWorker>()
        .setInputData(input)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()
    // Each call enqueues separate work rather than unique work, so two messages become two
    // independent jobs.
    workManager.enqueue(work)
}
