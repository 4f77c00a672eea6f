/*
 * Acts for one of two owners, picked by which callback fires: a result bundle edits the owning
 * editor's weekly hours, and an info window click is passed along the owner's map nodes. Each
 * callback casts the owner, so it must only fire on an instance built with the matching owner
 * type, or the cast throws.
 */
package app.forms2

import android.os.Bundle
import androidx.fragment.app.Q_2
import hours.TimeRange
import mapmodel.MapMarker
import maps.MapController
import mapview.InputHandlerNode
import mapview.MapNodeList
import mapview.MarkerNode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared listener: stores the picked time range of a day for [EditorFragment]
 * and forwards info window clicks to the nodes of a [MapNodeList].
 */
class DispatchingListener(private val owner: Any) : Q_2, MapController.OnInfoWindowClickListener {
    override fun a(result: Bundle, requestKey: String) {
        val f = owner as EditorFragment
        val id = f.viewModel

        val day = result.getString("day")
        val startTime = result.getLong("startTime")
        val endTime = result.getLong("endTime")

        // A missing day, state or weekly hours leaves the state unchanged.
        if (day == null) return
        val form = id.state
        val s = form.value ?: return
        val fd = s.weeklyHours ?: return
        val updatedDays = fd.days.toMutableMap()
        val start = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(startTime))
        val end = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(endTime))
        // Any earlier ranges of this day are replaced by this single range.
        updatedDays[day] = listOf(TimeRange(start, end))
        form.value = s.copy(weeklyHours = fd.copy(days = updatedDays))
    }

    override fun onInfoWindowClick(marker: MapMarker) {
        val host = owner as MapNodeList
        for (node in host.nodes) {
            if (node is MarkerNode && node.marker == marker) {
                // The node of the clicked marker handles the click first
                if (node.onInfoWindowClick?.invoke(marker) == true) return
                // If the marker's own node declines the click, the other nodes still get a turn.
                continue
            }
            // Only input-handling nodes get the click, and the first one returning true ends the
            // loop.
            if (node !is InputHandlerNode) continue
            if (node.onInfoWindowClick.value?.invoke(marker) == true) break
        }
    }
}
