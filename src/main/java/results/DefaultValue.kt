package results

/** The result of an action that has nothing to hand back. */
object DefaultValue
