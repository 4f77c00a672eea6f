package favoriteerrors

/** The favourite could not be added or removed. */
class FavoriteActionException : Exception()

/** The favourites service failed. */
class FavoriteServiceException : Exception()
