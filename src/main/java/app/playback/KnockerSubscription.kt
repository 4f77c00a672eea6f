/*
 * Holds two untyped slots, owner and argument, which each method casts to a different type. For a
 * user subscription they are an account and a topic. For a track list they are parameters and a
 * language, and for a completion callback they are a helper object and an optional Long.
 */
package app.playback

import com.cyvinex.s2s.heartbeat.Heartbeat
import com.cyvinex.s2s.heartbeat.IHeartbeatCallback
import com.oblera.knocker.android.Knocker
import users.SubscribeCallback
import users.UserAccount

class KnockerSubscription : n_2.h_2.a_2, gr.c_2, IHeartbeatCallback {
    @JvmField
    val owner: Any?

    @JvmField
    val argument: Any?

    constructor(owner: Any?, argument: Any?) {
        this.owner = owner
        this.argument = argument
    }

    /**
     * Fills the same slots as the general constructor, with the topic in argument and the account
     * in owner.
     */
    constructor(topic: String, account: UserAccount) {
        this.argument = topic
        this.owner = account
    }

    override fun a(emitter: or.c_2.a_2) {
        val account = owner as UserAccount
        val id = account.id
        val key = account.key()
        // The emitter is wrapped so that the subscribe result can be reported back through it.
        val callback = SubscribeCallback(emitter)
        Knocker.subscribeUser(argument as String, id, key, callback)
    }

    override fun b(rendererIndex: Int, group: m2.B_2, support: IntArray): Tn.D_2 {
        val builder = Tn.p_2.a_2<Any>()
        // Adds one entry per track in group, and each entry gets that track's support value from
        // the same index.
        for (trackIndex in 0 until group.a) {
            val trackSupport = support[trackIndex]
            val params = owner as n_2.d_2
            val language = argument as String?
            builder.c(n_2.g_2(rendererIndex, group, trackIndex, params, trackSupport, language))
        }
        return builder.h()
    }

    override fun onCompletion() {
        Heartbeat.c(owner as Heartbeat, argument as Long?)
    }
}
