/*
 * A vertical layout that inflates the recommender content into itself; a tap on its button opens
 * the description writer as a dialog over the hosting activity.
 */
package com.fenlelia.motor.calvovia.fields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.app.AppCompatActivity
import app.detail.ui.CommentRecommendationFragment
import extensions.findActivity
import com.fenlelia.motor.calvovia.R

/** The button of the comments section that opens the AI description writer. */
class CommentRecommendationFieldView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    init {
        orientation = LinearLayoutCompat.VERTICAL
        // With attachToRoot true, the inflated children become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.field_comment_recommender_content, this, true)
        // With no recommend_comment view, no listener is set. The cast fails unless findActivity
        // returns an AppCompatActivity.
        findViewById<View?>(R.id.recommend_comment)?.setOnClickListener {
            CommentRecommendationFragment().show((findActivity() as AppCompatActivity).supportFragmentManager, "SolreNiaDialog")
        }
    }
}
