package account

/** The account data a signed-in user's screens receive. */
class AccountInfo
