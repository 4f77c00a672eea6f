package home.presenters

/**
 * What the home blocks tell when the user acts on them (an action object of the block); the home
 * screen handles each one.
 */
fun interface HomeActions {
    fun onAction(action: Any)
}
