/*
 * Hosts an edit button for an ad and sends its clicks to an EditPresenter, which is resolved from
 * this view's Koin scope and also observes the view's own lifecycle. Both constructors repeat the
 * same inflate, layout and wiring steps.
 */
package coches.net.detail.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import databinding.ScreenAdDetailEditBinding
import di.koinScope
import org.koin.core.parameter.parametersOf
import coches.net.detail.lifecycle.createViewLifecycle

class EditScreen : FrameLayout, LifecycleOwner {

    /**
     * Resolved lazily with this view as a parameter; the addObserver call in each constructor
     * forces the lookup during construction.
     */
    private val presenterLazy = lazy { koinScope(this).get<EditPresenter> { parametersOf(this) } }
    private val presenter by presenterLazy
    private val lifecycleRegistry = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** The owner's ad the button edits. */
    var adId: Int? = null

    constructor(context: Context) : super(context) {
        val binding = ScreenAdDetailEditBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // A click before adId is set does nothing.
        binding.editButton.setOnClickListener { adId?.let(presenter::navigateToFormEdit) }
        lifecycle.addObserver(presenter)
    }

    /**
     * Does the same setup as the one-argument constructor, for inflation with XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding = ScreenAdDetailEditBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.editButton.setOnClickListener { adId?.let(presenter::navigateToFormEdit) }
        lifecycle.addObserver(presenter)
    }
}
