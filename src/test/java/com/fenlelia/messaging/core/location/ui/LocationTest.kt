package com.fenlelia.messaging.core.location.ui

import android.view.View
import coches.net.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import harness.AppHarness
import harness.deliverResult
import harness.openConversation
import org.junit.Assert.assertTrue
import java.lang.reflect.Proxy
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
class LocationTest {

    /** The reply bar's location button opens the map; the place under the marker is sent as a location message. */
    @Test
    fun aPlaceChosenOnTheMapIsSent() = AppHarness().use { app ->
        val conversation = app.openConversation()
        app.current.findViewById<View>(R.id.mc_reply_location).performClick()
        app.follow()
        val location = app.current
        assertTrue(location.javaClass.name.endsWith("LocationActivity"))
        // Play services are not here to make the map: the test hands the screen one centred on Madrid.
        (location as OnMapReadyCallback).onMapReady(GoogleMap(fake(IGoogleMapDelegate::class.java)))
        location.findViewById<View>(R.id.mc_send_location_button).performClick()
        app.follow()
        app.deliverResult(location, conversation)
        assertTrue(app.waitFor(8000) {
            app.server.requests.any { it.method == "POST" && it.path == "/api/hal/501/conversations/c-1/messages" && "\"LOCATION\"" in it.body && "40.4168" in it.body }
        })
    }

    /** The map's engine as Play services would give it: its camera over Madrid, every other call doing nothing. */
    private fun <T> fake(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        when (method.returnType) {
            IUiSettingsDelegate::class.java -> fake(IUiSettingsDelegate::class.java)
            CameraPosition::class.java -> CameraPosition(LatLng(40.4168, -3.7038), 16f, 0f, 0f)
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Float::class.javaPrimitiveType -> 0f
            else -> null
        }
    })
}
