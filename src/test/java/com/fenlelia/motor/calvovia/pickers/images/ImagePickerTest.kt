/*
 * Goes through addPhotos with a check that runs inside the picker, where the count shown must
 * follow picks and un-picks: 2, then 3, then 2 again. After the picker hands its pictures back,
 * the form's image field must hold two uploaded images. The server must also have received two
 * multipart uploads to draft 9001.
 */
package com.fenlelia.motor.calvovia.pickers.images

import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import com.fenlelia.motor.calvovia.addPhotos
import harness.myAds
import com.fenlelia.motor.calvovia.sellForm
import com.fenlelia.motor.calvovia.fields.ImageFieldView
import harness.AppHarness
import harness.all
import org.junit.Assert.assertEquals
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
class ImagePickerTest {

    /** The picker counts the pictures picked in the gallery, and un-picked; they are uploaded to the draft, and the form shows them uploaded. */
    @Test
    fun uploadsThePicturesPicked() = AppHarness().use { app ->
        app.myAds()
        app.sellForm()
        // The block runs after addPhotos has picked the first two pictures and before it taps
        // Listo, so it still sees the picker's count.
        app.addPhotos {
            assertTrue(app.waitFor { "2 fotos" in app.texts() })
            // A third picture, picked and then un-picked, is counted in and out again.
            val grid = app.current.findViewById<RecyclerView>(R.id.pictures_grid)
            // Clicking the third grid item twice turns it on and off again, so only two pictures
            // go back to the form.
            grid.getChildAt(2).performClick()
            assertTrue(app.waitFor { "3 fotos" in app.texts() })
            grid.getChildAt(2).performClick()
            assertTrue(app.waitFor { "2 fotos" in app.texts() })
        }
        // single requires exactly one ImageFieldView in the form's view tree.
        val field = app.current.window.decorView.all().filterIsInstance<ImageFieldView>().single()
        assertTrue(app.waitFor { field.adapter.images.count { it.isUploaded } == 2 })
        val uploads = app.server.requests.filter { it.method == "POST" && it.path == "/ad-publisher/users/502/drafts/9001/images" }
        assertEquals(2, uploads.size)
        // Every upload must be multipart with a non-empty body; orEmpty turns a missing header
        // into a failed match instead of a null.
        assertTrue(uploads.all { it.headers["Content-type"].orEmpty().startsWith("multipart/form-data") && it.body.isNotEmpty() })
    }
}
