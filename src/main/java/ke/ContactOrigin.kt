package ke

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenlelia.motor.calvovia.R
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerPresenter

/**
 * The pictures grid of the picture picker: shows the pictures of the album submitted, and keeps
 * the ones the user picked, in the order picked. A tap picks a picture through the picker's
 * addPicture, which counts it; a tap on a picked one goes to onRemove.
 */
class ContactOrigin : ListAdapter<Uri, ContactOrigin.PictureHolder>(SameUri) {

    var onRemove: (Uri) -> Unit = {}

    @SuppressLint("NotifyDataSetChanged")
    var pictures: List<Uri> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder =
        PictureHolder(LayoutInflater.from(parent.context).inflate(R.layout.image_picker_cell, parent, false))

    override fun onBindViewHolder(holder: PictureHolder, position: Int) {
        val uri = getItem(position)
        holder.bind(uri, uri in pictures) {
            if (uri in pictures) onRemove(uri) else (holder.itemView.context as ImagePickerPresenter.ImagePickerView).addPicture(uri)
        }
    }

    class PictureHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.picture)!!

        fun bind(uri: Uri, picked: Boolean, onClick: () -> Unit) {
            Glide.with(image).load(uri).centerCrop().into(image)
            (itemView as? com.fenlelia.motor.calvovia.pickers.images.SquareCheckableFrameLayout)?.setChecked(picked)
            itemView.setOnClickListener { onClick() }
        }
    }

    private object SameUri : DiffUtil.ItemCallback<Uri>() {
        override fun areItemsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
    }
}
