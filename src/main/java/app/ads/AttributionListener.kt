/*
 * Serves as several listener and provider callbacks that all act on one stored target, cast to
 * whatever type the called method needs, with kind choosing the branch in invoke. The secondary
 * constructor stores a PlaybackCounters target with kind 5, which routes invoke to the counters
 * report.
 */
package app.ads

import app.attribution.AppInitializer
import app.events.ListenerSet
import app.filter.FilterPresenter
import app.inject.Container
import app.inject.Factory
import app.map.MapController
import app.map.marker.MapMarker
import app.map.render.MarkerHandler
import app.media.Format
import app.media.Player
import app.playback.PlaybackCounters
import app.playback.PlaybackState
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener

public class AttributionListener(public val target: Any?, public val kind: Int) :
    CodecSelector.ScoreProvider<UserDetailTarget>,
    MapController.MarkerListener, OnAttributionChangedListener, Factory, ListenerSet.Event<Any?>
{
    public constructor(view: FilterPresenter.FilterPresenterView, target: PlaybackCounters) : this(target, 5)

    // Scores 1 when the query matches the format's type (or its alternative) and the format is accepted, else 0.
    override fun test(other: UserDetailTarget): Int {
        val format = target as Format
        val m = format.mimeType
        val userDetailSearchQuery = other.searchQuery
        if (!userDetailSearchQuery.equals(m) && !userDetailSearchQuery.equals(CodecSelector.alternativeMimeType(format))) {
            return 0
        }
        return if (other.matches(format, false)) 1 else 0
    }

    /**
     * Returns the stored target whatever container is passed.
     */
    override public fun apply(obj: Container): Any? = target

    override public fun onEvent(obj: MapMarker) {
        target as MarkerHandler
    }

    override public fun invoke(obj: Any?) {
        when (kind) {
            // Kind 4 pushes the playback state's parameters to a Player.Listener; every other kind
            // reports counters to a FilterPresenter.
            4 -> (obj as Player.Listener).onParametersChanged((target as PlaybackState).parameters)
            else -> (obj as FilterPresenter).onCountersReported(target as PlaybackCounters)
        }
    }

    override fun onAttributionChanged(obj: AdjustAttribution?) {
        // target must be an AppInitializer or this cast throws, and a null attribution throws at
        // the !! below.
        target as AppInitializer
        target.attributionTracker.track(target.analytics, obj!!)
    }
}
