package settings

/** Whether a section is to be shown. */
data class DisplaySettings(val enabled: Boolean)
