/*
 * A FrameLayout that swaps its own children for one of two views it adds itself: a centred
 * progress bar or an inflated message. Every other child counts as content. Each show method sets
 * the visibility of content, loader and message so that only one of the three groups is visible.
 * The message view is refilled from a Content each time it is shown, so nothing from an earlier
 * message is kept except what the new one overwrites.
 */
package com.fenlelia.motor.uikit.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenlelia.motor.uikit.R

/**
 * Wraps a screen's content and can show, instead of it, a loading indicator or a message with an
 * image and an action (an error, an empty result, a confirmation).
 */
class ContentContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** A message shown instead of the content; description or descriptionText, 0 / null for none. */
    open class Content(
        @DrawableRes val image: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
        val descriptionText: CharSequence?,
        @StringRes val action: Int,
        val onAction: () -> Unit,
    )

    /** A message for a screen with nothing to show. */
    class EmptyState(
        @DrawableRes image: Int,
        @StringRes title: Int,
        @StringRes description: Int,
        descriptionText: CharSequence?,
        @StringRes action: Int,
        onAction: () -> Unit,
    ) : Content(image, title, description, descriptionText, action, onAction)

    /**
     * Added at construction, before any children inflated from XML, and hidden until showLoading.
     */
    private val loading = ProgressBar(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        it.visibility = View.GONE
    }
    /**
     * Inflated with attachToRoot false and then added, so the property holds the message's own
     * root view.
     */
    private val message: View = LayoutInflater.from(context).inflate(R.layout.uikit_content_message, this, false).also {
        addView(it)
        it.visibility = View.GONE
    }

    /**
     * Identity checks leave out the loader and the message. The list is rebuilt on each call, so
     * children added later are included.
     */
    private fun contentViews() = (0 until childCount).map(::getChildAt).filter { it !== loading && it !== message }

    fun showContent() {
        loading.visibility = View.GONE
        message.visibility = View.GONE
        contentViews().forEach { it.visibility = View.VISIBLE }
    }

    fun showLoading() {
        contentViews().forEach { it.visibility = View.GONE }
        message.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    fun showContent(content: Content) {
        contentViews().forEach { it.visibility = View.GONE }
        loading.visibility = View.GONE
        // The !! throws if the message layout lacks one of these ids.
        message.findViewById<ImageView>(R.id.content_message_image)!!.setImageResource(content.image)
        message.findViewById<TextView>(R.id.content_message_title)!!.setText(content.title)
        // descriptionText wins over description. With description 0 and a null text, the field is
        // set to null and shows nothing; with only description set, its string is loaded.
        message.findViewById<TextView>(R.id.content_message_description)!!.text =
            content.descriptionText ?: if (content.description != 0) context.getString(content.description) else null
        // The click listener is replaced on every call, so only the latest Content's onAction
        // runs.
        message.findViewById<Button>(R.id.content_message_action)!!.apply {
            setText(content.action)
            setOnClickListener { content.onAction() }
        }
        message.visibility = View.VISIBLE
    }
}
