package favorites.viewmodel

/**
 * The two steps of the lead offered after saving a favorite: the offer to contact, then the
 * message to send.
 */
enum class LeadPostStep {
    STEP_1,
    STEP_2,
}
