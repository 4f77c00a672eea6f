/*
 * Responds to contact events by opening screens from the held activity with explicit intents.
 * These are a conversation screen seeded with data about the user and ad, and the terms-of-service
 * and privacy-policy screens.
 */
package ui.navigation

import android.app.Activity
import android.content.Intent
import app.actions2.ConversationDataFactory
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import com.fenlelia.motor.common.webview.ui.PrivacyPolicyActivity
import com.fenlelia.motor.common.webview.ui.TOSActivity
import contact.ContactEventHandler
import model.AdDetail
import app.model.LoggedUser

class MessagingNavigator(private val activity: Activity) : ContactEventHandler {

    override fun onContactOption(user: LoggedUser, ad: AdDetail) {

        val intent = Intent(activity, ConversationActivity::class.java)

        // The conversation payload comes from the logged user and the ad. ConversationActivity
        // must read it back under the same extra key.
        val conversationData = ConversationDataFactory.buildConversationData(user, ad)

        intent
                .putExtra("CREATE_CONVERSATION_DATA", conversationData)
        activity.startActivity(intent, null)
    }

    override fun openTermsOfService() {
        activity.startActivity(Intent(activity , TOSActivity::class.java), null)
    }

    override fun openPrivacyPolicy() {
        activity.startActivity(Intent(activity , PrivacyPolicyActivity::class.java), null)
    }

}
