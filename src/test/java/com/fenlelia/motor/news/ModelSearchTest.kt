package com.fenlelia.motor.news

import android.app.Activity
import android.net.Uri
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.searchmakes.ui.SearchMakesListActivity
import harness.AppHarness
import harness.deliverResult
import harness.animationsOff
import harness.tap
import harness.windows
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
class ModelSearchTest {
    /** The model-search link opens the home's model search: a make and a model picked from their lists open that model's detail. */
    @Test
    fun pickMakeAndModelOpensTheModelsDetail() = AppHarness().use { app ->
        app.animationsOff()
        app.open(Uri.parse("android-app://wheels.example/app/modeldetailsearch/"))
        assertTrue(app.waitFor(15000) { app.follow(100); app.windows().any { "Busca un modelo" in app.texts(it) } })
        val home = app.current
        app.tap("Marca")
        pick(app, home, "Seat")
        app.tap("Modelo")
        pick(app, home, "Ibiza")
        app.tap("Ver ficha del modelo")
        assertTrue(app.current.javaClass.name, app.current is ModelDetailActivity)
        assertTrue(app.waitFor(8000) { "Seat Ibiza: el utilitario que lo hace todo bien" in app.texts() })
    }

    /** Picks [label] in the list the sheet opened, and hands the list's result back to the sheet, as Android does. */
    private fun pick(app: AppHarness, home: Activity, label: String) {
        val list = app.current
        assertTrue(list.javaClass.name, list is SearchMakesListActivity)
        app.tap(label)
        assertTrue(app.waitFor { list.isFinishing })
        app.deliverResult(list, home)
    }
}
