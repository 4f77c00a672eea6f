package calvovia.drafts.impl

/**
 * The cause given with a publish refused because the phone already belongs to another user.
 */
object DraftCause : Throwable("Duplicated phone")
