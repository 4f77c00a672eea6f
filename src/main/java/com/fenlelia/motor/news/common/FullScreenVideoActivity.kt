package com.fenlelia.motor.news.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import video.VideoParams
import video.VideoPlayer

/** Plays the video its "extra_params" name, in the app that opens YouTube links. */
class FullScreenVideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentCompat.getParcelableExtra(intent, "extra_params", VideoParams::class.java)?.let { VideoPlayer(this).play(it.id) }
        finish()
    }
}
