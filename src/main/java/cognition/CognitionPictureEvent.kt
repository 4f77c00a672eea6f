package cognition

/** A picture that recognition put forward as the ad's hero picture. */
data class CognitionPictureEvent(val uid: String?, val label: String?)
