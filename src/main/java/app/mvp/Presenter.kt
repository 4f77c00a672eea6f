package app.mvp

/** Drives one view [V] between [attach] and [stop]. */
interface Presenter<V> {
    fun attach(view: V)

    fun stop()
}
