/*
 * Starts the instant offer from the T-Roc row of my ads, rebuilds the activity while it asks for a
 * zip code, and checks that the zip-code step is still the one shown. The check ends when the
 * dealers for 28903 load.
 */
package com.fenlelia.motor.talrador

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import harness.AppHarness
import harness.myAds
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
class InstantOfferTurnTest {

    /** The screen turned (the activity made again) while the instant offer asks for the zip code still asks for it, and goes on to the dealers. */
    @Test
    fun zipCodeStepStaysWhenTheScreenTurns() = AppHarness().use { app ->
        app.myAds()
        val list = app.current.findViewById<RecyclerView>(R.id.myads_list)
        // The row is found by its title among the list's child views, and first throws if no
        // laid-out row holds it.
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { "Volkswagen T-Roc 1.0 TSI Advance" in app.texts(it) }
        item.findViewById<View>(R.id.myad_instant_offer).performClick()
        app.follow(3000)
        // recreate destroys and rebuilds the activity as a configuration change does, and follow
        // lets the new instance settle.
        app.current.recreate()
        app.follow()
        assertTrue(app.current.javaClass.name, app.current is TalraDorActivity)
        // isShown requires the step view and all of its parents to be visible, so the zip-code
        // step must be the one showing after the rebuild.
        assertTrue(app.texts().toString(), app.current.findViewById<View>(R.id.talrador_zip_code_step).isShown)
        app.current.findViewById<EditText>(R.id.talrador_zip_code).setText("28903")
        app.current.findViewById<View>(R.id.talrador_zip_code_confirm).performClick()
        // Confirming the zip code after the rebuild must still lead to the dealers near it.
        assertTrue(app.texts().toString(), app.waitFor { "Compramos tu coche Getafe" in app.texts() })
    }
}
