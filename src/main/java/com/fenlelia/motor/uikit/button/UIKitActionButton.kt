/*
 * Builds a compound action button from an inflated layout holding a container, a MaterialButton
 * for the icon and a title text. At construction it reads styled attributes in a fixed order:
 * size, then style with colour, then icon and title. The typed array is recycled only after these
 * reads. Style and colour together decide the button tint, ripple, stroke, icon tint, container
 * background and title colour. All touches stop at this layout, which acts as the single clickable
 * target, and the two setText overloads change the title afterwards.
 */
package com.fenlelia.motor.uikit.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.core.content.ContextCompat.getColorStateList
import com.google.android.material.button.MaterialButton
import drawables.resolveDrawable
import motos.net.R
import theme.ThemeColors

class UIKitActionButton constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * Has no initializer, so it is assigned in init once the layout is inflated.
     */
    private val titleView: TextView

    /**
     * Takes a string resource id. Only the visible text changes; the container's content
     * description keeps the title read from the attributes.
     */
    fun setText(text: Int) {
        val resolvedText = resources.getText(text)
        titleView.text = resolvedText
    }

    fun setText(text: String) {
        titleView.text = text
    }

    /**
     * Returning true for every event routes all touches to this layout's own handling, so the
     * inner button and title never receive them. The layout is made clickable at the end of init
     * so that its click listeners fire.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    init {
        inflate(context, R.layout.uikit_action_button, this)
        // The !! calls require uikit_action_button to contain these three ids, otherwise
        // construction throws.
        val container = findViewById<LinearLayout>(R.id.container)!!
        val button = findViewById<MaterialButton>(R.id.button)!!
        titleView = findViewById<TextView>(R.id.title)!!

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.UIKitActionButton
        )
        // Size 0 (also the default when the attribute is unset) is large, 1 is medium and 2 is
        // small. Width and height both read the height dimension, so the button is square; for
        // example, size 1 sets both to uikit_btn_height_m. Any other value leaves the inflated
        // size and icon size unchanged.
        when (typedArray.getInt(R.styleable.UIKitActionButton_uikitButtonSize, 0)) {
            0 -> {
                val width = resources.getDimensionPixelSize(R.dimen.uikit_btn_height_l)
                val height = resources.getDimensionPixelSize(R.dimen.uikit_btn_height_l)
                val params = button.layoutParams
                params.width = width
                params.height = height

                button.layoutParams = params
                button.iconSize = resources.getDimensionPixelSize(R.dimen.uikit_icon_l)
            }
            1 -> {
                val width = resources.getDimensionPixelSize(R.dimen.uikit_btn_height_m)
                val height = resources.getDimensionPixelSize(R.dimen.uikit_btn_height_m)
                val params = button.layoutParams
                params.width = width
                params.height = height

                button.layoutParams = params
                button.iconSize = resources.getDimensionPixelSize(R.dimen.uikit_icon_m)
            }
            2 -> {
                val width = resources.getDimensionPixelSize(R.dimen.uikit_btn_height_s)
                val height = resources.getDimensionPixelSize(R.dimen.uikit_btn_height_s)
                val params = button.layoutParams
                params.width = width
                params.height = height

                button.layoutParams = params
                button.iconSize = resources.getDimensionPixelSize(R.dimen.uikit_icon_s)
            }
        }

        // Style chooses how the colour is applied, where colour 0 is primary, 1 is accent and 2 is
        // grey. An unknown style or colour value sets nothing in that branch. Style 0 is filled:
        // the tint and stroke share the colour and the icon is white.
        when (typedArray.getInt(R.styleable.UIKitActionButton_uikitButtonStyle, 0)) {
            0 -> {
                container.background = null
                when(typedArray.getInt(R.styleable.UIKitActionButton_uikitButtonColor, 0)) {
                    0 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_rebrand_primary)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_primary_light)
                        button.iconTint = getColorStateList(context, R.color.uikit_white)
                        button.strokeColor = getColorStateList(context, R.color.uikit_rebrand_primary)
                    }
                    1 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_rebrand_accent)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_accent_dark)
                        button.iconTint = getColorStateList(context, R.color.uikit_white)
                        button.strokeColor = getColorStateList(context, R.color.uikit_rebrand_accent)
                    }
                    2 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_rebrand_grey_d1)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_grey_l1)
                        button.iconTint = getColorStateList(context, R.color.uikit_white)
                        button.strokeColor = getColorStateList(context, R.color.uikit_rebrand_grey_d1)
                    }
                }
            }
            // Style 1 has a light tinted fill, a transparent stroke and the icon in the full
            // colour.
            1 -> {
                button.strokeColor = getColorStateList(context, android.R.color.transparent)
                container.background = null
                when(typedArray.getInt(R.styleable.UIKitActionButton_uikitButtonColor, 0)) {
                    0 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_rebrand_primary_light)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_primary_light)
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_primary)
                    }
                    1 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_rebrand_accent_light)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_accent_dark)
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_accent)
                    }
                    2 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_rebrand_grey_l2)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_grey_l1)
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_grey_d1)
                    }
                }
            }
            // Style 2 has a white fill with the stroke and icon in the colour. For grey, the
            // ripple uses the same dark grey as the stroke.
            2 -> {
                container.background = null
                when(typedArray.getInt(R.styleable.UIKitActionButton_uikitButtonColor, 0)) {
                    0 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_white)
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_primary)
                        button.strokeColor = getColorStateList(context, R.color.uikit_rebrand_primary)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_primary_light)
                    }
                    1 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_white)
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_accent)
                        button.strokeColor = getColorStateList(context, R.color.uikit_rebrand_accent)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_accent_dark)
                    }
                    2 -> {
                        button.backgroundTintList = getColorStateList(context, R.color.uikit_white)
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_grey_d1)
                        button.strokeColor = getColorStateList(context, R.color.uikit_rebrand_grey_d1)
                        button.rippleColor = getColorStateList(context, R.color.uikit_rebrand_grey_d1)
                    }
                }
            }
            // Style 3 removes the button's own background and stroke and puts a colour ripple
            // drawable on the container instead, so only the icon carries the colour.
            3 -> {
                button.background = null
                button.strokeColor = getColorStateList(context, android.R.color.transparent)

                when(typedArray.getInt(R.styleable.UIKitActionButton_uikitButtonColor, 0)) {
                    0 -> {
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_primary)
                        container.background = context?.let {
                            getDrawable(
                                it,
                                R.drawable.uikit_ripple_primary_link
                            )
                        }
                        titleView.setTextColor(ThemeColors.resolveColor(R.attr.uikit_color_primary, this))
                    }
                    1 -> {
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_accent)
                        container.background = context?.let {
                            getDrawable(
                                it,
                                R.drawable.uikit_ripple_accent_link
                            )
                        }
                        titleView.setTextColor(ThemeColors.resolveColor(R.attr.uikit_color_accent, this))
                    }
                    2 -> {
                        button.iconTint = getColorStateList(context, R.color.uikit_rebrand_grey_d1)
                        container.background = context?.let {
                            getDrawable(
                                it,
                                R.drawable.uikit_ripple_grey_link
                            )
                        }
                        titleView.setTextColor(ThemeColors.resolveColor(R.attr.uikit_color_grey_d1, this))
                    }
                    else -> {}
                }
                // Only this style turns off the inner button's clickable flag.
                button.isClickable = false
            }
        }

        // Must be read before recycle. The !! throws if resolveDrawable returns null.
        val iconDrawable = resolveDrawable(R.styleable.UIKitActionButton_uikitButtonIcon, context, typedArray)!!

        // A missing title becomes an empty string, which is used both as the text and as the
        // container's content description.
        val title = typedArray.getString(R.styleable.UIKitActionButton_uikitButtonTitle) ?: ""

        titleView.text = title
        container.contentDescription = title

        // Sets the title colour again for every style from the colour attribute. For style 3 it
        // matches what that branch already set, and an unknown colour keeps the colour from the
        // layout.
        when(typedArray.getInt(R.styleable.UIKitActionButton_uikitButtonColor, 0)) {
            0 -> titleView.setTextColor(ThemeColors.resolveColor(R.attr.uikit_color_primary, this))
            1 -> titleView.setTextColor(ThemeColors.resolveColor(R.attr.uikit_color_accent, this))
            2 -> titleView.setTextColor(ThemeColors.resolveColor(R.attr.uikit_color_grey_d1, this))
        }

        button.icon = iconDrawable

        // Every attribute read happens above this point; the typed array must not be used after it
        // is recycled.
        typedArray.recycle()

        // Centres the inflated children within this layout.
        gravity = Gravity.CENTER
        isClickable = true
    }

}
