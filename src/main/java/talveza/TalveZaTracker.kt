/*
 * Keeps an ActivePushRepository privately; declares no members that use it.
 */
package talveza

import push.ActivePushRepository

class TalveZaTracker(
    private val talveZaRepository: ActivePushRepository,
)
