/*
 * Holds the icon and subtitle views of one rating button row.
 */
package app.feedback.question

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewBinder
import com.fenlelia.trust.feedback.R

/**
 * Inflated with attachToRoot false because RecyclerView adds the row itself; parent only supplies
 * layout params.
 */
class RatingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.trust_rating_button_item, parent, false)
) {
    val iconView: ImageView by ViewBinder.lazyView(R.id.rating_icon, itemView)
    val subtitleView: TextView by ViewBinder.lazyView(R.id.subtitle, itemView)
}
