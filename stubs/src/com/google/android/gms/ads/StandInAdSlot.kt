// Stand-in for the Google Mobile Ads SDK's ad serving (play-services-ads-api is not served): every
// request is answered on the main thread with a plain labelled ad that is loaded and shown at once.
package com.google.android.gms.ads

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

internal object StandInAdSlot {
    fun fill(view: FrameLayout, label: String, listener: AdListener?) {
        Handler(Looper.getMainLooper()).post {
            view.removeAllViews()
            view.addView(TextView(view.context).apply {
                text = label
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.rgb(255, 236, 179))
                minHeight = 120
                setOnClickListener { listener?.onAdClicked() }
            })
            listener?.onAdLoaded()
            listener?.onAdImpression()
        }
    }
}
