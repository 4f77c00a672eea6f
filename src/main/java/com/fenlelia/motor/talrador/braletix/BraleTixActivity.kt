package com.fenlelia.motor.talrador.braletix

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import coches.net.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The start of the sell-to-dealer flow (the vehicle's data, then a dealer's offer), opened with
 * the dealer's offer ("offerInfo") when there is one and the user's zip code; the sell-to-dealer
 * part fills it in.
 */
class BraleTixActivity : AppCompatActivity() {

    val viewModel: BraleTixViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_section)
        findViewById<TextView>(R.id.section_title)?.setText(R.string.home_c2b_title)
    }
}
