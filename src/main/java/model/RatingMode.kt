package model

/** Whether, and when, the overall rating is asked after the questions. */
enum class RatingMode {
    DISABLED,
    ENABLED_MANDATORY,
    ENABLED_OPTIONAL,
    CONDITIONAL_ANY_RATE_BELOW_THRESHOLD,
    CONDITIONAL_ALL_RATES_ARE_AT_LEAST_THRESHOLD,
}
