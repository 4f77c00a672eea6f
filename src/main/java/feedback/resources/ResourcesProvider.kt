package feedback.resources

/** The texts of the feedback screens. */
class ResourcesProvider
