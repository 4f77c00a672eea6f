package feedback.mapper

/** Turns the leads of the service into the app's. */
class UserLeadsMapper
