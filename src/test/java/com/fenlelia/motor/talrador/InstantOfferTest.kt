package com.fenlelia.motor.talrador

import analytics.FenleliaAnalytics
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import harness.AppHarness
import harness.myAds
import org.junit.Assert.assertTrue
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
class InstantOfferTest {

    /**
     * From my ads, the instant offer of an ad that has an appraisal: its price, the dealers near the zip code
     * given, then an appointment with the one chosen, on its first free day and hour.
     */
    @Test
    fun instantOfferOfMyAdBooksAnAppointmentWithADealer() = AppHarness().use { app ->
        app.myAds()
        val list = app.current.findViewById<RecyclerView>(R.id.myads_list)
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { "Volkswagen T-Roc 1.0 TSI Advance" in app.texts(it) }
        item.findViewById<View>(R.id.myad_instant_offer).performClick()
        app.follow(3000)
        assertTrue(app.current.javaClass.name, app.current is TalraDorActivity)
        assertTrue(app.texts().toString(), "Te ofrecemos 20.300 € por tu vehículo" in app.texts()) // the appraisal's price
        app.current.findViewById<EditText>(R.id.talrador_zip_code).setText("28903")
        app.current.findViewById<View>(R.id.talrador_zip_code_confirm).performClick()
        assertTrue(app.texts().toString(), app.waitFor { "Compramos tu coche Getafe" in app.texts() })
        assertTrue(app.server.requests.any { it.path == "/instant-offer/offers/auction-1004/dealers" && it.query["zipCode"] == "28903" })
        val dealers = app.current.findViewById<RecyclerView>(R.id.dealer_list)
        (0 until dealers.childCount).map { dealers.getChildAt(it) }.first { "Compramos tu coche Getafe" in app.texts(it) }.performClick()
        app.current.findViewById<View>(R.id.confirm_button).performClick()
        app.follow(1000)
        // The user leaves the date screen and comes back: the day picked then is tracked once.
        app.leaveAndReturn()
        val date = app.current.findViewById<AutoCompleteTextView>(R.id.date)
        date.setText(date.adapter.getItem(0) as String)
        app.follow(300)
        val tracked = KoinPlatform.getKoin().get<FenleliaAnalytics>().tracked
        assertTrue(tracked.toString(), tracked.count { it.name == "Ad Insertion IO Date Selected" } == 1)
        val hour = app.current.findViewById<AutoCompleteTextView>(R.id.hour)
        val slot = hour.adapter.getItem(0) as String
        hour.setText(slot)
        app.current.findViewById<View>(R.id.date_container).performClick()
        app.follow(1500)
        // The appointment is booked with the dealer, day and hour chosen, and the offer screen closes.
        val booked = app.server.requests.single { it.path == "/instant-offer/offers/auction-1004/appointments" }.json.asJsonObject
        assertTrue(booked.toString(), booked.get("dealerId").asString == "702" && booked.get("slot").asString == slot)
        assertTrue(app.current.javaClass.name, app.current !is TalraDorActivity)
    }
}
