/*
 * Adapts one owner object to several callback interfaces, each method casting owner to the type it
 * needs: apply picks a source by kind, the timeline methods expose owner as one cue list starting
 * at time zero, and zza/zzb swap owner.d under owner's monitor.
 */
package app.ads3

import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.internal.ads.FI
import com.google.android.gms.internal.ads.MA
import com.google.android.gms.internal.ads.TN
import com.google.android.gms.internal.ads.rc_2
import ad.detail.ui.PushTokenProvider
import auth.session.Session
import app.britetix.LoggedUser
import account.SessionInteractor
import java.util.Collections
import functions.ResultMapper
import subtitle.CueTimeline
import util.Checks

class AdCallbackAdapter(val owner: Any, val kind: Int) : CueTimeline, FI, ResultMapper {
    /**
     * Negative ids point to the single event at index 0, while ids from 0 up have no next event.
     */
    override fun nextEventIndex(id: Long): Int = if (id < 0L) 0 else -1

    override fun apply(item: Any?) = when (kind) {
        2 -> { (owner as SessionInteractor).sessionSource.forSession(item as Session)  }
        else -> { (owner as PushTokenProvider).tokenSource.forUser(item as LoggedUser)  }
    }


    override fun cuesAt(item: Long): List<Any?> = if (item >= 0L) owner as List<Any?> else Collections.emptyList()

    override fun eventTime(index: Int): Long {
        Checks.checkArgument(index == 0)
        return 0L
    }

    override fun eventCount(): Int = 1

    override fun zza() = synchronized(owner as TN) {
        owner.d = null
    }

    override fun zzb(p0: Any?) {
        val adsResultCall = p0 as MA
        // Storing d, optionally copying owner.c, and calling a() share one lock, so zza cannot
        // clear d in between.
        synchronized(owner as TN) {
            owner.d = adsResultCall
            if (zzbe.zzc().a(rc_2.E3) as Boolean) {
                adsResultCall.s.a=owner.c
            }
            owner.d.a()
        }
    }

}
