package app.trust

/** The feedback config's type adapter slot; [flags] as the factories take them. */
class FeedbackTypeAdapter(val flags: Int)
