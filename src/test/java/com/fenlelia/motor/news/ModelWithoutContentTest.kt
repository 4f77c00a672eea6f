package com.fenlelia.motor.news

import android.content.Intent
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import harness.AppHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class ModelWithoutContentTest {
    /**
     * Seat Arona, which the model search offers, has no page on the server (its content answers 404,
     * its ads don't): its detail, opened as the search opens it, says so and stays so, not a blank page.
     */
    @Test
    fun modelWithoutContentShowsTheError() = AppHarness().use { app ->
        app.start(Intent(app.app, ModelDetailActivity::class.java).putExtra("ext:makeId", "14").putExtra("ext:modelId", "1403"))
        val error = "No se ha podido cargar la ficha del modelo"
        assertTrue(app.waitFor(8000) { error in app.texts() })
        app.follow()
        assertTrue(app.texts().toString(), error in app.texts())
    }
}
