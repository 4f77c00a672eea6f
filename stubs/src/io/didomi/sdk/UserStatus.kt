// Stand-in for the Didomi SDK's user status (not served): the purposes the user enabled and disabled.
package io.didomi.sdk

class UserStatus(private val purposes: Purposes) {
    fun getPurposes(): Purposes = purposes

    class Purposes(val global: Ids)

    class Ids(private val enabled: Set<String>, private val disabled: Set<String>) {
        fun getEnabled(): Set<String> = enabled

        fun getDisabled(): Set<String> = disabled
    }
}
