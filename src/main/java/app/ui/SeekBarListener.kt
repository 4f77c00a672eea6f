/*
 * Serves as both a player seek listener and a login result mapper, and each method casts target to
 * the type it needs.
 */
package app.ui

import app.auth.LoginResultHandler
import app.checks.Checks
import app.dependencies.Dependency
import app.session.LoggedUser
import reactive.ResultMapper
import youtubeplayer.SeekListener

class SeekBarListener(val target: Any?) : SeekListener, ResultMapper {
    /**
     * Fails on a null dependency before storing it.
     */
    constructor(dependency: Dependency) : this(target = dependency.also { Checks.requireNonNull(it) })

    override fun seekTo(f: Float) {
        (this.target as YouTubePlayerUi).youTubePlayer.seekTo(f)
    }

    override fun apply(o: Any): Any {
        val user = o as LoggedUser
        return (this.target as LoginResultHandler).userMapper.map(user)
    }

}
