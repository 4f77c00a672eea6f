/*
 * Shows at most one footer row for a list: a centred spinner while isLoading is set, or a retry
 * button when showRetry is set, and the button wins when both are set. Callers set the flags and
 * must then notify the adapter, because the fields do not do it themselves.
 */
package loading

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import coches.net.R

/**
 * The row at the end of a list while more is loading, or, after a failure, the button to retry.
 */
class LoadingAdapter : RecyclerView.Adapter<LoadingAdapter.Holder>() {

    var isLoading = false
    var showRetry = false
    var retryListener: (() -> Unit)? = null

    override fun getItemCount(): Int = if (isLoading || showRetry) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val container = holder.itemView as FrameLayout
        // Holders are reused, so the previous spinner or button is removed before the new one is
        // added.
        container.removeAllViews()
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        if (showRetry) {
            container.addView(Button(container.context).apply {
                setText(R.string.retry)
                setOnClickListener {
                    // Cleared before the listener runs, so the listener may set isLoading and get
                    // the spinner on the next bind.
                    showRetry = false
                    retryListener?.invoke()
                }
            }, params)
        } else {
            container.addView(ProgressBar(container.context), params)
        }
    }

    class Holder(view: FrameLayout) : RecyclerView.ViewHolder(view)
}
