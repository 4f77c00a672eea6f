/*
 * Checks the chat database's lookup by item and partner, with no screen involved. Creating the
 * harness starts the application, whose Koin supplies the database. A partner and then a
 * conversation that points at it are stored. The lookup must return that conversation.
 */
package inbox

import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import harness.AppHarness
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class ConversationByItemTest {

    /** A stored chat about an ad is found in the app's chat database by the ad's id and type and the partner's user id. */
    @Test
    fun conversationIsFoundByItemAndPartner() = AppHarness().use {
        // The DAO comes from the application's Koin; close() stops Koin after the test.
        val conversations = KoinPlatform.getKoin().get<MessagingDatabase>().conversationDao()
        // runBlocking makes the test wait for each DAO call before the next.
        runBlocking {
            // What insertPartner returns becomes the conversation's partnerId, linking the two
            // rows.
            val partner = conversations.insertPartner(PartnerModel("777", "Luis", null, 0, false, false, null))
            conversations.insertConversation(ConversationModel().apply { partnerId = partner; itemId = "9001"; itemType = "car" })
            // The lookup uses the partner's user id "777", not the partner's stored key.
            assertEquals("9001", conversations.getConversationByItem("9001", "car", "777")?.itemId)
        }
    }
}
