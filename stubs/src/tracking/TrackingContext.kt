// Stand-in for the analytics SDK's TrackingContext (company library, not served): the user and properties every event is sent with.
package tracking

data class TrackingContext(
    val userId: String? = null,
    val properties: Map<String, Any?> = emptyMap(),
)
