package favorites.interactors

/** Checks a favourite and removes it; the detail toolbar holds it. */
class ChatSocketProvider
