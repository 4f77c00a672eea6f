package app.feedback.question

/** What a question page needs from the screen holding it, set when the page is attached. */
class DependencyHolder(val value: Any)
