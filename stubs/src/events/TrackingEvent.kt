// Stand-in for the analytics SDK's TrackingEvent (company library, not served): the name and properties each vendor receives.
package events

data class TrackingEvent(
    val name: String,
    val properties: Map<String, Any?> = emptyMap(),
)
