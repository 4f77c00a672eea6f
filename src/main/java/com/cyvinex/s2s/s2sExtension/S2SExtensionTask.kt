/*
 * Runnable that casts instance by type: on 0 it passes it to S2SExtension.f, on 1 it calls
 * k(0.0f), and on any other value it calls c().
 */
package com.cyvinex.s2s.s2sExtension

class S2SExtensionTask(@JvmField val instance: Any?, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                S2SExtension.f(instance as S2SExtension)
            }
            1 -> {
                (instance as mq.a_2).k(0.0f)
            }
            else -> {
                (instance as x2.i_2.a_2).c()
            }
        }
    }
}
