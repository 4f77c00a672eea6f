/*
 * Inflates the expert opinion layout into a frame that is full width and as tall as its content,
 * and serves as a lifecycle owner through its own view lifecycle.
 */
package coches.net.detail.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import databinding.ScreenAdDetailExpertOpinionBinding
import org.koin.core.component.KoinComponent
import coches.net.detail.lifecycle.createViewLifecycle

class ExpertOpinionScreen(context: Context) : FrameLayout(context), LifecycleOwner, KoinComponent {

    /**
     * Public so that callers can fill in the inflated views; it is set once, in init.
     */
    val binding: ScreenAdDetailExpertOpinionBinding
    private val lifecycleRegistry = createViewLifecycle(this)

    init {
        binding = ScreenAdDetailExpertOpinionBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
