/*
 * Loads alerts when the item is enabled; otherwise sends a list filter request.
 */
package home.presenters

internal suspend fun alertsInit(
    item: Optionals,
    delegate: MapLocationTarget
) {
    if (item.isEnabled) {
        delegate.loadAlerts()
    } else {
        delegate.send(ListFilterRequested())
    }
}
