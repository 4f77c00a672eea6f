package coches.net.detail.screen

import alerts.AlertsDialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.motor.common.contact.R
import com.fenlelia.motor.account.R as AccountR
import contact.ContactAction
import contact.ContactOrigin
import contactbuttons.showContactButtons
import contactsheet.ContactBottomSheet
import ad.detail.ui.ContactEventCollector
import ad.detail.ui.ContactViewModel
import di.koinScope
import dialogs.DialogHost
import extensions.getActivity
import login.LoginOrigin
import loginsheet.LoginSheet
import messages.PredefinedMessage
import navigation.ConversationNavigator
import app.actions2.SavedSearchStore
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewlifecycle.createViewLifecycle

class ContactScreen @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr), LifecycleOwner {

  val lifecycleHelper = DialogHost(this)

  /**
   * The host context must be a FragmentActivity, or the cast throws the first time a modal is
   * shown.
   */
  private val fragmentManager: FragmentManager
    get() = (context as FragmentActivity).supportFragmentManager
  private var bottomSheet: ContactBottomSheet? = null
  /**
   * The view model is scoped to the hosting activity, which must be a ComponentActivity; the cast
   * throws otherwise.
   */
  internal val viewmodel: ContactViewModel by (context.getActivity() as ComponentActivity).viewModel()
  internal val navigator by lazy { koinScope().get<SavedSearchStore>() }
  internal val conversationNavigator by lazy { koinScope().get<ConversationNavigator>() }

  private val adIdText = mutableStateOf<String?>(null)
  private val adIdValue = mutableStateOf<String?>(null)
  private val originState = mutableStateOf<ContactOrigin?>(null)

  /**
   * This must be declared before the init block, which reads lifecycle while the properties are
   * being initialised.
   */
  private val lifecycleRegistry = createViewLifecycle(this)
  override fun getLifecycle(): Lifecycle = lifecycleRegistry

  /**
   * The view model follows this view's own lifecycle, not the activity's.
   */
  init {
    lifecycle.addObserver(viewmodel)
  }

  fun setOriginView(originView: ContactOrigin) {
    this.originState.value = originView
  }

  /**
   * The contact number, not the ad id, goes into adIdValue, so the phone button is enabled only
   * when it is non-null. For example, adId 42 is stored as "42".
   */
  fun updateAdInfo(
    adId: Int,
    originView: ContactOrigin,
    contactNumber: String?
  ) {
    this.originState.value = originView
    this.adIdValue.value = contactNumber
    this.adIdText.value = adId.toString()
  }

  @Composable
  override fun Content() {
    val state by viewmodel.state.collectAsState()
    val launcher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
      viewmodel.delegate.onPermissionResult(granted)
    }

    // Keyed on the launcher, so collection restarts only when a new launcher instance appears. It
    // is cancelled when Content leaves the composition.
    LaunchedEffect(launcher) {
      collectEvents(launcher)
    }

    showContactButtons(
      modifier = Modifier.padding(8.dp),
      isChatEnabled = state.isChatAvailable,
      isPhoneEnabled = adIdValue.value != null,
      // Only the two conversation origins turn this flag off
      isSent = originState.value.let { origin ->
        origin !is ContactOrigin.Conversation && origin !is ContactOrigin.ConversationList
      },
      phone = if (state.isPhoneHidden) null else adIdValue.value,
      onPhoneClick = {
        val adId = adIdText.value!!
        val origin = originState.value!!
        viewmodel.delegate.contactByPhone(origin, adId)
      },
      onChatClick = {
        val adId = adIdText.value!!
        val origin = originState.value!!
        viewmodel.delegate.contactByChat(origin, adId, null)
      }
    )
  }

  /**
   * This replays the action that was blocked by login, with its original origin and ad id.
   */
  private fun ContactAction.handleNavigationAction() = when (this) {
    is ContactAction.ContactByChat -> viewmodel.delegate.contactByChat(origin, adId, null)
    is ContactAction.ContactByPhone -> viewmodel.delegate.contactByPhone(origin, adId)
  }

  suspend fun collectEvents(launcher: ManagedActivityResultLauncher<String, Boolean>) =
    viewmodel.events.collect(ContactEventCollector(this, launcher))

  internal fun showActivatePushModal(adId: String, conversationData: CreateConversationData) {
    val tag = "modal:activate-push"
    // The tag check stops repeated events from stacking copies of the same dialog.
    if (fragmentManager.findFragmentByTag(tag) == null) {
      AlertsDialog.newInstance(
        title = context.getString(R.string.activate_push_lead_title),
        description = context.getString(R.string.activate_push_lead_description),
        onCancel = { viewmodel.delegate.onPushActivationCancelled(conversationData, adId) },
        onAccept = { viewmodel.delegate.onPushActivationAccepted(conversationData, adId) }
      ).show(fragmentManager, tag)
    }
  }

  internal fun showLoginModal(action: ContactAction) {
    val tag = "modal:login"
    if (fragmentManager.findFragmentByTag(tag) == null) {
      LoginSheet().also {
        // After a successful login, the pending contact action runs again.
        it.onSuccessLogin = { action.handleNavigationAction() }
        it.arguments = Bundle().apply {
          putString("ORIGIN", LoginOrigin.CONTACT.name)
          putInt("EXIT_MESSAGE", R.string.contact_success)
          putInt("MESSAGE", AccountR.string.splash_login_title_contact)
        }
      }.show(fragmentManager, tag)
    }
  }

  internal fun showContactModal(
    adId: String,
    origin: ContactOrigin,
    predefinedMessages: List<PredefinedMessage>
  ) {
    val tag = "modal:contact"
    if (fragmentManager.findFragmentByTag(tag) == null) {
      // The sheet is kept in a field so the callbacks can read its selected message and dismiss
      // it.
      bottomSheet = ContactBottomSheet.create(
        predefinedMessages = predefinedMessages,
        onSubmitClick = {
          bottomSheet?.selectedMessage?.value?.let { message ->
            viewmodel.delegate.sendContact(adId, origin, message)
          }
          bottomSheet?.dismiss()
        },
        onDismiss = {
          viewmodel.delegate.sendContact(adId, origin, null)
          bottomSheet?.dismiss()
        }
      ).apply { show(fragmentManager, tag) }
    }
  }
}
