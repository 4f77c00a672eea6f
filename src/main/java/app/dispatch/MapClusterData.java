/*
 * Plain holder pairing a station cluster with its item list and a selection callback. It keeps the
 * references given to its constructor and does no work itself.
 */
package app.dispatch;

import java.util.ArrayList;

import clustering.StationCluster;

import kotlin.jvm.functions.Function1;

public final class MapClusterData {
    public final StationCluster cluster;
    public final ArrayList items;
    public final Function1 onSelect;

    public MapClusterData(StationCluster cluster, ArrayList items, Function1 onSelect) {
        this.cluster = cluster;
        this.items = items;
        this.onSelect = onSelect;
    }
}
