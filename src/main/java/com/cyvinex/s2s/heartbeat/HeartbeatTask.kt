/*
 * Runnable that picks its work by type: on 0 it passes the three fields to Heartbeat.a, and on any
 * other value it builds f_2 from the H_2's d and the body string and hands it to the
 * GenericCallback's b.
 */
package com.cyvinex.s2s.heartbeat

import com.fenlelia.trust.common.core.http.OkHttp3HttpClient
import uh.f_2
import ws.H_2

internal class HeartbeatTask(
    @JvmField val instance: Any?,
    @JvmField val callback: Any?,
    @JvmField val identifier: Any?,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        // Each branch casts the fields, so values that do not match the chosen type throw; only
        // type 0 accepts a null identifier.
        when (type) {
            0 -> Heartbeat.a(instance as Heartbeat, callback as IHeartbeatCallback, identifier as Long?)
            else -> {
                val genericCallback = instance as OkHttp3HttpClient.GenericCallback
                val response = callback as H_2
                val bodyContent = identifier as String
                genericCallback.b.invoke(f_2(response.d, bodyContent))
            }
        }
    }

}
