package intro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import callbacks.AnimationListener

/** Plays an intro animation over its content; when it ends, the listener hears it and the content shows. */
class IntroAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The views of the intro: the content shown once the animation is over. */
    class Binding(val content: View)

    lateinit var binding: Binding

    var animationListener: AnimationListener? = null

    fun listener(): AnimationListener? = animationListener
}
