/*
 * Blocks and then reports the seller of an open conversation through its toolbar menu. Each step
 * is checked by the request the harness's server recorded and by what the screen shows. The block
 * is confirmed in an AlertDialog, and the report takes a reason from a list dialog by its
 * position. Both calls go to user 501's paths and name the seller pro-301.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import coches.net.R
import harness.AppHarness
import harness.openConversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class BlockReportTest {

    /** In a conversation, the menu blocks the seller (once confirmed) and reports them for the reason chosen. */
    @Test
    fun theConversationMenuBlocksAndReportsTheSeller() = AppHarness().use { app ->
        app.openConversation()
        val toolbar = app.current.findViewById<Toolbar>(R.id.mc_conversation_toolbar)
        // The block item is used only once the blocked users list for 501 has been asked for.
        assertTrue(app.waitFor(8000) { app.server.requests.any { it.path == "/api/hal/501/blocked_users" } })

        // performIdentifierAction runs the menu item as a tap would, without opening the overflow
        // menu.
        toolbar.menu.performIdentifierAction(R.id.mc_conversation_block, 0)
        // The follow lets the confirmation dialog appear before it is read as the latest dialog.
        app.follow(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the PUT for pro-301, the same item's title must turn into the unblock label, so
        // the item follows the block state.
        assertTrue(app.waitFor { app.server.requests.any { it.method == "PUT" && it.path == "/api/hal/501/blocked_users/pro-301" } })
        assertTrue(app.waitFor { toolbar.menu.findItem(R.id.mc_conversation_block).title == "Desbloquear usuario" })

        toolbar.menu.performIdentifierAction(R.id.mc_conversation_report, 0)
        // Waiting until the latest dialog is an AlertDialog with a list view keeps the cast on the
        // next line from failing on an earlier dialog.
        assertTrue(app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null })
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Position 1 must be the fraud reason, because the click below uses that position and the
        // body is then expected to carry "fraud".
        assertEquals("Intento de fraude", reasons.adapter.getItem(1).toString())
        reasons.performItemClick(null, 1, 1)
        assertTrue(app.server.requests.map { it.method + " " + it.path }.toString(), app.waitFor {
            app.server.requests.any { it.method == "POST" && it.path == "/api/hal/501/report_users" && "\"fraud\"" in it.body && "\"reported_user_id\":\"pro-301\"" in it.body }
        })
        // The report ends with a thank-you toast once the request has gone out.
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "Gracias, hemos recibido tu denuncia" })
    }
}
