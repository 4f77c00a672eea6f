package app.filter.state

/**
 * A badge shown on a listed ad.
 */
sealed class AdBadge {
    data object Featured : AdBadge()
    data object Dealer : AdBadge()
    data object Private : AdBadge()
}
