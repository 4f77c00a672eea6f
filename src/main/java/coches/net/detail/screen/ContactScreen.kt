/*
 * A Compose view that draws an ad's contact buttons and forwards each tap to a ContactViewModel
 * scoped to the host activity. Callers fill Compose state through updateAdInfo or setOriginView,
 * and Content reads that state. While composed, the view model's events are collected by
 * ContactEventCollector, which can open the login, contact and push modals shown here. Each
 * modal's callbacks lead back into the view model. Modals are looked up by fragment tag, so init
 * can rewire the ones the fragment manager restored.
 */
package coches.net.detail.screen

import push.ActivatePushModal as AlertsDialog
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
import app.ui.button.showContactButtons
import contactsheet.ContactBottomSheet
import ad.detail.ui.ContactEventCollector
import ad.detail.ui.ContactViewModel
import di.koinScope
import app.ui.DialogHost
import extensions.getActivity
import app.login.PaymentMethod as LoginOrigin
import app.account.login.LoginSplashSheet as LoginSheet
import app.login.PaymentMethod
import messages.PredefinedMessage
import app.actions2.ConversationNavigator
import navigation.Navigator as SavedSearchStore
import org.koin.androidx.viewmodel.ext.android.viewModel
import coches.net.detail.lifecycle.createViewLifecycle

/**
 * Acts as its own LifecycleOwner, reporting the registry from createViewLifecycle, so the view
 * model can observe this view.
 */
class ContactScreen @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr), LifecycleOwner {

  val lifecycleHelper = DialogHost(this)

  /**
   * The host context must be a FragmentActivity, or the cast throws when the screen is made (it
   * looks for the modals restored with the activity).
   */
  private val fragmentManager: FragmentManager
    get() = (context as FragmentActivity).supportFragmentManager
  /**
   * Lets the contact sheet's callbacks read the picked message and dismiss the sheet. It is set
   * when the sheet is created here, or when init finds a restored sheet.
   */
  private var bottomSheet: ContactBottomSheet? = null
  /**
   * The cast runs when the view is built and fails unless the context leads to a
   * ComponentActivity. Because the view model is scoped to that activity, it outlives this view.
   */
  internal val viewmodel: ContactViewModel by (context.getActivity() as ComponentActivity).viewModel()
  /**
   * Resolved on first use from this view's Koin scope, with the activity passed as a parameter.
   */
  internal val navigator by lazy { koinScope(this).get<SavedSearchStore> { org.koin.core.parameter.parametersOf(context.getActivity()) } }
  internal val conversationNavigator by lazy { koinScope(this).get<ConversationNavigator> { org.koin.core.parameter.parametersOf(context.getActivity()) } }

  /**
   * Compose state read in Content, so setting these values redraws the buttons.
   */
  private val adIdText = mutableStateOf<String?>(null)
  /**
   * Holds the contact number given to updateAdInfo, despite its name. While it is null, the call
   * button stays hidden.
   */
  private val adIdValue = mutableStateOf<String?>(null)
  private val originState = mutableStateOf<ContactOrigin?>(null)

  /**
   * Declared before init, which adds the view model as an observer of this registry during
   * construction.
   */
  private val lifecycleRegistry = createViewLifecycle(this)
  override val lifecycle: Lifecycle
    get() = lifecycleRegistry

  init {
    lifecycle.addObserver(viewmodel)
    // Modals restored with the activity (after a turn or a process restore) get their callbacks
    // again, for the contact kept in their arguments.
    (fragmentManager.findFragmentByTag("modal:login") as? LoginSheet)?.let { sheet ->
      sheet.onSuccessLogin = { sheet.requireArguments().getParcelable<ContactAction>("action")?.handleNavigationAction() }
    }
    (fragmentManager.findFragmentByTag("modal:contact") as? ContactBottomSheet)?.let { sheet ->
      bottomSheet = sheet
      // Sends the contact only if a message was picked, then closes the sheet. Closing the sheet
      // any other way sends null instead.
      sheet.onSubmitClick = { sheet.selectedMessage.value?.let { viewmodel.sendContact(sheet.adId, sheet.origin, it) }; sheet.dismiss() }
      sheet.onDismiss = { viewmodel.sendContact(sheet.adId, sheet.origin, null); sheet.dismiss() }
    }
  }

  fun setOriginView(originView: ContactOrigin) {
    this.originState.value = originView
  }

  /**
   * Sets the origin, the number and the ad id as text, so an id of 42 is stored as "42" for the
   * confirm callbacks.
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
    // Recomposes each time the view model's state changes.
    val state by viewmodel.state.collectAsState()
    // The permission result goes straight to the view model. The launcher itself is passed to the
    // event collector, so events can start the request.
    val launcher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
      viewmodel.onPermissionResult(granted)
    }

    // Keyed on the launcher, so collection runs while this content is composed and restarts only
    // if the launcher changes.
    LaunchedEffect(launcher) {
      collectEvents(launcher)
    }

    // Call shows only when there is a contact number and the state allows it. The confirm
    // callbacks read adIdText and originState with !!, so updateAdInfo must run before either
    // button is confirmed.
    showContactButtons(
      modifier = Modifier.padding(8.dp),
      showChat = state.showEmail,
      showCall = adIdValue.value != null && state.showPhone,
      // Only the two conversation origins turn this flag off
      showMail = originState.value.let { origin ->
        origin !is ContactOrigin.Conversation && origin !is ContactOrigin.ConversationList
      },
      label = null,
      onConfirmCall = {
        val adId = adIdText.value!!
        val origin = originState.value!!
        viewmodel.contactByPhone(origin, adId)
      },
      onConfirmMessage = {
        val adId = adIdText.value!!
        val origin = originState.value!!
        viewmodel.contactByChat(origin, adId, null)
      }
    )
  }

  /**
   * Replays a contact action using its own origin and ad id. For example, ContactByPhone calls
   * contactByPhone and ContactByChat calls contactByChat with no message.
   */
  private fun ContactAction.handleNavigationAction() = when (this) {
    is ContactAction.ContactByChat -> viewmodel.contactByChat(origin, adId, null)
    is ContactAction.ContactByPhone -> viewmodel.contactByPhone(origin, adId)
  }

  /**
   * Suspends for as long as the events flow runs. It is launched from Content's LaunchedEffect.
   */
  suspend fun collectEvents(launcher: ManagedActivityResultLauncher<String, Boolean>) =
    viewmodel.events.collect(ContactEventCollector(this, launcher))

  internal fun showActivatePushModal(adId: String, conversationData: CreateConversationData) {
    val tag = "modal:activate-push"
    // Skips showing the dialog when one with this tag is already attached, so a repeated event
    // does not stack a second dialog.
    if (fragmentManager.findFragmentByTag(tag) == null) {
      AlertsDialog.newInstance(
        title = context.getString(R.string.activate_push_lead_title),
        description = context.getString(R.string.activate_push_lead_description),
        onDismiss = { viewmodel.onPushActivationCancelled(conversationData, adId) },
        onAccept = { viewmodel.onPushActivationAccepted(conversationData, adId) }
      ).show(fragmentManager, tag)
    }
  }

  internal fun showLoginModal(action: ContactAction) {
    val tag = "modal:login"
    if (fragmentManager.findFragmentByTag(tag) == null) {
      // The action is also stored in the sheet's arguments, so the init block can read it back and
      // rerun it on a restored sheet.
      LoginSheet.newInstance(
        origin = PaymentMethod.CONTACT,
        exitMessage = R.string.contact_success,
        message = AccountR.string.splash_login_title_contact,
      ) { action.handleNavigationAction() }.apply { requireArguments().putParcelable("action", action) }.show(fragmentManager, tag)
    }
  }

  /**
   * Unlike the restored path in init, these callbacks use the adId and origin passed here, not
   * values read from the sheet.
   */
  internal fun showContactModal(
    adId: String,
    origin: ContactOrigin,
    predefinedMessages: List<PredefinedMessage>
  ) {
    val tag = "modal:contact"
    if (fragmentManager.findFragmentByTag(tag) == null) {
      // The callbacks reach the sheet through bottomSheet, since they are built before the sheet
      // exists.
      bottomSheet = ContactBottomSheet.create(
        adId = adId,
        origin = origin,
        predefinedMessages = predefinedMessages,
        onSubmitClick = {
          bottomSheet?.selectedMessage?.value?.let { message ->
            viewmodel.sendContact(adId, origin, message)
          }
          bottomSheet?.dismiss()
        },
        onDismiss = {
          viewmodel.sendContact(adId, origin, null)
          bottomSheet?.dismiss()
        }
      ).also { it.show(fragmentManager, tag) }
    }
  }

  companion object {
    /** The screen's navigator, taken from its lazy holder. */
    @JvmStatic
    fun requestRenroNor(screen: ContactScreen): Any = screen.navigator

    /** The screen's conversation navigator, taken from its lazy holder. */
    @JvmStatic
    fun trackAdOrigin(screen: ContactScreen): Any = screen.conversationNavigator
  }
}
