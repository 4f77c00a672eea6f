/*
 * Starts the location screen by its class name and types a place so that the bottom sheet of
 * results expands. It then checks that back collapses the sheet while the screen stays open.
 */
package com.fenlelia.messaging.core.location.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import coches.net.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import harness.AppHarness
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyLoad.ON)
class LocationSearchTest {

    /** Typing a search opens the sheet of places; back then closes the sheet and leaves the map open. */
    @Test
    fun backClosesTheSearchSheetBeforeTheMap() = AppHarness().use { app ->
        // As the conversation's location button starts it.
        val location = app.start(Intent().setClassName(app.app, "com.fenlelia.messaging.core.location.ui.LocationActivity")) as ComponentActivity
        // The sheet's behaviour is taken from its container view, so its state can be compared
        // with STATE_EXPANDED and STATE_COLLAPSED.
        val sheet = BottomSheetBehavior.from(location.findViewById<View>(R.id.mc_container_bottom_sheet))
        location.findViewById<EditText>(R.id.mc_autocomplete_edit_text).setText("Gran Vía")
        assertTrue(app.waitFor { sheet.state == BottomSheetBehavior.STATE_EXPANDED })
        // Back goes through the dispatcher, so a callback the screen registers there gets it
        // before the activity would finish.
        location.onBackPressedDispatcher.onBackPressed()
        app.follow()
        // isFinishing being false shows back was taken by the sheet rather than closing the map.
        assertFalse(location.isFinishing)
        assertTrue(app.waitFor { sheet.state == BottomSheetBehavior.STATE_COLLAPSED })
    }
}
