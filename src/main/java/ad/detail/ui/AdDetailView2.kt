package ad.detail.ui

import android.view.View

/** The screen view a detail block's dependencies are resolved for. */
typealias AdDetailView2 = View
