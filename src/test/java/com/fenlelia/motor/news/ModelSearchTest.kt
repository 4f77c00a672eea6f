package com.fenlelia.motor.news

import android.app.Activity
import android.net.Uri
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.searchmakes.ui.SearchMakesListActivity
import harness.AppHarness
import harness.animationsOff
import harness.tapAny
import harness.windows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        app.tapAny("Marca")
        pick(app, home, "Seat")
        app.tapAny("Modelo")
        pick(app, home, "Ibiza")
        app.tapAny("Ver ficha del modelo")
        assertTrue(app.current.javaClass.name, app.current is ModelDetailActivity)
        assertTrue(app.waitFor(8000) { "Seat Ibiza: el utilitario que lo hace todo bien" in app.texts() })
    }

    /** Picks [label] in the list the sheet opened, and hands the list's result back to the sheet, as Android does. */
    private fun pick(app: AppHarness, home: Activity, label: String) {
        val list = app.current
        assertTrue(list.javaClass.name, list is SearchMakesListActivity)
        app.tapAny(label)
        assertTrue(app.waitFor { list.isFinishing })
        shadowOf(home).receiveResult(list.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        app.follow(500)
    }
}
