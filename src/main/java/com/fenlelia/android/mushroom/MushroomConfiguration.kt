/*
 * Groups the Mode and Environment choices that Mushroom.start accepts.
 */
package com.fenlelia.android.mushroom

object MushroomConfiguration {

    enum class Mode {
        HTTP, OFF
    }

    enum class Environment {
        TEST, LOCAL, DEVELOPMENT, PRODUCTION
    }
}
