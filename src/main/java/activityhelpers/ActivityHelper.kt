package activityhelpers

/** A helper of the activity it is built for, in the given mode. */
class ActivityHelper(private val mode: Int)
