package home

/** Opens the sections of the main screen (the older deep-link dispatcher's presenter takes it). */
interface MainNavigator
