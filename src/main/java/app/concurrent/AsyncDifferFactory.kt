package app.concurrent

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/**
 * Returns a new [AsyncDifferConfig] for this [DiffUtil.ItemCallback] whose background thread
 * executor is the [ExecutorHolder.executor].
 */
fun <T> DiffUtil.ItemCallback<T>.buildDiffer(): AsyncDifferConfig<T> = AsyncDifferConfig.Builder(this)
    .setBackgroundThreadExecutor(ExecutorHolder.executor)
    .build()
