package uc

/** A favourite could not be removed. */
class FavoriteException : Exception()

/** The favourites list could not be loaded. */
class FavoriteListException : Exception()
