package app.concurrent

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/** The differ config of a list adapter. */
object AsyncDifferFactory {
    fun <T> create(callback: DiffUtil.ItemCallback<T>): AsyncDifferConfig<T> = AsyncDifferConfig.Builder(callback).build()
}
