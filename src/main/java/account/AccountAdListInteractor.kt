package account

/** The user's own ads (the older deep-link dispatcher's presenter takes it). */
interface AccountAdListInteractor
