/*
 * Shows one conversation and turns the user's actions into calls on ConversationViewModel, which
 * is built from the launching intent and outlives re-creation. onCreate wires the views once. A
 * MessagesAdapter is fed from the view model's messages. The reply box sends its text directly,
 * or, when the text holds contact details, only after ConfirmShareMessageDialog returns a positive
 * result. The location button's pick comes back through locationLauncher. Two coroutines collect
 * the view model's state while the screen is started, so the toolbar, the block menu item, the
 * reply box and the toasts follow it.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import com.bumptech.glide.Glide
import com.fenlelia.messaging.core.conversation.data.datasource.api.MessagingApi
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.ui.views.LocationImageButton
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton
import com.fenlelia.messaging.core.location.ui.LocationActivity
import conversation.common.ConversationRequestPublisher
import conversation.presenter.MessageSeenPresenterBinder
import conversation.renderer.MessagesAdapter
import conversation.systemmessage.SystemMessageClickedProvider
import conversation.ui.ClickUi
import integration.presenter.MessagingIntegrationMessageClickedProvider
import integrationui.IntegrationWebViewUi
import integrationusecase.IntegrationProviderList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import locationui.LocationExtras
import messaging.adapter.MessageAdapterDelegate
import messaging.confirmshare.ConfirmShareMessageDialog
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * A conversation with a seller about an ad: its messages, newest at the bottom, and the box to
 * write and send one (or a place); a message with contact details (a phone or an e-mail) is sent
 * once the user confirms sharing them. Opened with the data to start a conversation
 * ([EXTRA_CREATE_CONVERSATION_DATA]) or with a stored one ([EXTRA_CONVERSATION_REQUEST]).
 */
class ConversationActivity : AppCompatActivity() {

    /**
     * Null when the screen was opened with a stored conversation; it is read once, on first use.
     */
    private val createData: CreateConversationData? by lazy {
        intent.getParcelableExtra(EXTRA_CREATE_CONVERSATION_DATA)
    }

    /**
     * Prefers the stored request; otherwise builds one with no conversation id from the create
     * data, so one of the two extras must be present or the !! throws.
     */
    private val request: ConversationRequest by lazy {
        intent.getParcelableExtra(EXTRA_CONVERSATION_REQUEST)
            ?: createData!!.let { ConversationRequest(null, it.itemType, it.itemId, it.partnerId) }
    }

    /**
     * The first message comes from the create data when there is one, else from EXTRA_MESSAGE;
     * both may be null.
     */
    private val viewModel: ConversationViewModel by viewModel {
        parametersOf(request, createData?.message ?: intent.getStringExtra(EXTRA_MESSAGE))
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; the callback may run after re-creation, when viewModel resolves to the
     * same view model.
     */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled pick or a result without data sends nothing; a missing coordinate extra is
        // read as 0.0.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            viewModel.sendLocation(
                data.getDoubleExtra(LocationExtras.LATITUDE, 0.0),
                data.getDoubleExtra(LocationExtras.LONGITUDE, 0.0),
                data.getStringExtra(LocationExtras.NAME),
                data.getStringExtra(LocationExtras.ADDRESS),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mc_conversation_activity)
        val toolbar: Toolbar = findViewById(R.id.mc_conversation_toolbar)
        val list: RecyclerView = findViewById(R.id.mc_conversation_messages)
        val reply: EditText = findViewById(R.id.mc_reply_text)
        val send: SendImageButton = findViewById(R.id.mc_reply_send)
        val location: LocationImageButton = findViewById(R.id.mc_reply_location)
        toolbar.setNavigationOnClickListener { finish() }
        // The subtitle starts with the partner name from the create data and is replaced once the
        // synced conversation names the partner.
        toolbar.subtitle = createData?.partner?.name
        toolbar.inflateMenu(R.menu.mc_conversation_menu)
        // Every item click returns true, so the menu consumes it; reporting runs in lifecycleScope
        // because fetching the reasons suspends.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.mc_conversation_block -> confirmBlock()
                R.id.mc_conversation_report -> lifecycleScope.launch { chooseReportReason() }
            }
            true
        }

        // The publisher is given this screen's request before the renderers that receive it are
        // built.
        val publisher = ConversationRequestPublisher().also { it.publish(request) }
        // Each message a renderer reports as seen goes to onMessageSeen, which may mark the
        // conversation read.
        val seen = MessageSeenPresenterBinder { viewModel.onMessageSeen(it) }
        val repository: ConversationRepository = get()
        val adapter = MessagesAdapter(
            MessagesAdapter.renderers(
                savedInstanceState,
                Glide.with(this),
                publisher,
                seen,
                IntegrationProviderList(get<MessagingApi>()) { repository.userId() },
                IntegrationWebViewUi(supportFragmentManager),
                SystemMessageClickedProvider { url -> openUrl(url) },
                MessagingIntegrationMessageClickedProvider { _, _, url, _, _ -> openUrl(url) },
            ),
            object : MessageAdapterDelegate.MessageClickListener {
                override fun onMessageClick(message: com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel) {
                    // Only messages with type attributes open a map; the geo URI uses latitude and
                    // longitude both as the point and as the query, so a place at 40.4, -3.7 opens
                    // geo:40.4,-3.7?q=40.4,-3.7.
                    val attributes = message.typeAttributes ?: return
                    openUrl("geo:${attributes["latitude"]},${attributes["longitude"]}?q=${attributes["latitude"]},${attributes["longitude"]}")
                }
            },
            MessagesAdapter.messagePresenterFactory(seen),
            ClickUi { url -> openUrl(url) },
            ClickUi { },
        )
        // The layout is reversed, so item 0 of adapter.messages is drawn at the bottom and later
        // items stack upward.
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        list.adapter = adapter

        // Starts disabled because doAfterTextChanged fires only on changes; blank or
        // whitespace-only text keeps it off.
        send.isEnabled = false
        reply.doAfterTextChanged { send.isEnabled = !it.isNullOrBlank() }
        send.setOnClickListener {
            val text = reply.text.toString().trim()
            if (text.isNotEmpty()) {
                // The trimmed text is checked against CONTACT_DETAILS; a match such as "call 612
                // 345 678" waits for the dialog instead of being sent, and the box is cleared in
                // both cases.
                if (CONTACT_DETAILS.containsMatchIn(text)) confirmShare(text) else viewModel.send(text)
                reply.text = null
            }
        }
        // Registered on every onCreate with this activity as owner, so a confirmation given before
        // re-creation still reaches the new instance; only a positive result that carries a
        // message sends it.
        supportFragmentManager.setFragmentResultListener(ConfirmShareMessageDialog.REQUEST_KEY, this) { _, result ->
            if (result.getBoolean(ConfirmShareMessageDialog.RESULT_KEY)) result.getString(ConfirmShareMessageDialog.MESSAGE_KEY)?.let(viewModel::send)
        }
        location.enableFromServer = true
        location.replyBoxEnable = true
        location.setVisibleOnceEnableFromServer(android.view.View.VISIBLE)
        // The picked place comes back in locationLauncher's callback as LocationExtras values.
        location.setOnClickListener { locationLauncher.launch(Intent(this, LocationActivity::class.java)) }

        // Collection stops below STARTED and restarts on return; combine emits whenever either
        // flow changes, and since both are StateFlows the first pair arrives at once.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.combine(viewModel.conversation) { messages, conversation -> messages to conversation }
                    .collect { (messages, conversation) ->
                        adapter.messages = messages
                        // Until the sync returns a conversation, the title falls back to the inbox
                        // label.
                        toolbar.title = conversation?.itemName ?: getString(R.string.menu_inbox)
                        conversation?.partner?.name?.let { toolbar.subtitle = it }
                    }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Notices run in a child coroutine because collecting partnerBlocked below never
                // completes and would otherwise keep them from being collected.
                launch { viewModel.notices.collect { Toast.makeText(this@ConversationActivity, it, Toast.LENGTH_SHORT).show() } }
                // A null status, still unknown, is treated as not blocked: the menu offers
                // blocking and the reply box stays enabled.
                viewModel.partnerBlocked.collect { blocked ->
                    toolbar.menu.findItem(R.id.mc_conversation_block).setTitle(if (blocked == true) R.string.mc_unblock_user else R.string.mc_block_user)
                    reply.isEnabled = blocked != true
                }
            }
        }
    }

    /** Blocking asks first; unblocking does not. */
    private fun confirmBlock() {
        // A null status counts as not blocked, so it goes through the dialog.
        if (viewModel.partnerBlocked.value == true) return viewModel.toggleBlock()
        AlertDialog.Builder(this)
            .setTitle(R.string.mc_block_user)
            .setMessage(R.string.mc_block_user_confirm)
            .setPositiveButton(R.string.mc_block_user_accept) { _, _ -> viewModel.toggleBlock() }
            .setNegativeButton(R.string.mc_cancel, null)
            .show()
    }

    /**
     * The dialog carries the text and the request in its arguments and reports back under
     * REQUEST_KEY to the listener set in onCreate; nothing is sent here.
     */
    private fun confirmShare(message: String) = ConfirmShareMessageDialog().apply {
        arguments = bundleOf(ConfirmShareMessageDialog.MESSAGE_KEY to message, "CONFIRM_SHARE_MESSAGE_CONVERSATION_REQUEST_KEY" to request)
    }.show(supportFragmentManager, ConfirmShareMessageDialog.REQUEST_KEY)

    private suspend fun chooseReportReason() {
        // An empty list, which reportReasons also returns when its request fails, shows no dialog;
        // which indexes the same list the items were built from.
        val reasons = viewModel.reportReasons().takeIf { it.isNotEmpty() } ?: return
        AlertDialog.Builder(this)
            .setTitle(R.string.mc_report_user_title)
            .setItems(reasons.map { it.text }.toTypedArray()) { _, which -> viewModel.report(reasons[which]) }
            .setNegativeButton(R.string.mc_cancel, null)
            .show()
    }

    /**
     * Used for every link the messages open; when no app handles the URI, the error is only logged
     * and the user sees nothing.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.tag("MESSAGING_TAG").w(e)
        }
    }

    companion object {
        /** A phone number (nine digits, spaces allowed) or an e-mail address. */
        private val CONTACT_DETAILS = Regex("[6789](\\s?\\d){8}|[\\w.+-]+@[\\w-]+\\.[\\w.]+")

        /** The data to start a conversation about an ad (CreateConversationData). */
        const val EXTRA_CREATE_CONVERSATION_DATA = "CREATE_CONVERSATION_DATA"

        /** A stored conversation (ConversationRequest). */
        const val EXTRA_CONVERSATION_REQUEST = "CONVERSATION_REQUEST"

        /** A first message to send in the stored conversation. */
        const val EXTRA_MESSAGE = "MESSAGE"

        /**
         * Opens a stored conversation; EXTRA_MESSAGE can be added to send a first message in it.
         */
        fun newIntent(context: Context, request: ConversationRequest): Intent =
            Intent(context, ConversationActivity::class.java).putExtra(EXTRA_CONVERSATION_REQUEST, request)

        /**
         * Opens the screen to start a conversation; the create data also supplies the partner name
         * and any first message.
         */
        fun newIntent(context: Context, data: CreateConversationData): Intent =
            Intent(context, ConversationActivity::class.java).putExtra(EXTRA_CREATE_CONVERSATION_DATA, data)
    }
}
