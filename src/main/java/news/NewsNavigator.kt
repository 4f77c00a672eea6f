package news

/** Opens the news screens (the older deep-link dispatcher's presenter takes it). */
interface NewsNavigator
