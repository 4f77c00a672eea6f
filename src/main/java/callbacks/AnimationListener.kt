package callbacks

/** Hears when an animation is over. */
fun interface AnimationListener {
    fun onAnimationFinished()
}
