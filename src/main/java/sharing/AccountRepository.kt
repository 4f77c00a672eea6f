package sharing

/** Loads what sharing an ad needs; the detail toolbar holds it. */
class AccountRepository
