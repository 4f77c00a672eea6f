/*
 * Pairs an untyped list of favorites with an empty-screen-hiding flag.
 */
package app.filter2

import java.util.ArrayList

data class FavoritesState(val items: ArrayList<*>, val hideEmptyScreen: Boolean)
