package com.fenlelia.motor.talrador.ui

import android.view.Gravity
import androidx.transition.Slide

/** Screens of the flow slide in from the end going forward, and from the start going back. */
class SlideTransition(forward: Boolean) : Slide(if (forward) Gravity.END else Gravity.START)
