/*
 * Keeps the image list behind a grid of picture cells. updateData replaces the list wholesale, and
 * each cell binds its picture with the listener. A drag reorders the list in place and then tells
 * the listener.
 */
package com.oblera.formui.view.image.grid

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formui.databinding.FormbuilderFieldImageGridItemBinding
import com.oblera.formui.view.image.ImageContainerCardView
import com.oblera.formui.view.image.ImagesCardViewListener
import com.oblera.formui.view.image.grid.helper.ItemTouchHelperAdapter

/**
 * The pictures of an image field as a grid; a drag moves a picture and tells the listener its new
 * position.
 */
class ImageGridAdapter(
    private val listener: ImagesCardViewListener,
) : RecyclerView.Adapter<ImageContainerCardView>(), ItemTouchHelperAdapter {

    var images: MutableList<ImageContainer> = mutableListOf()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(images: List<ImageContainer>) {
        // The list is copied, so moves reorder this list only, not the caller's.
        this.images = images.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageContainerCardView =
        ImageGridItem(FormbuilderFieldImageGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ImageContainerCardView, position: Int) {
        holder.bindImage(listener, images[position])
    }

    /**
     * Equal containers share an id, since the id comes from hashCode.
     */
    override fun getItemId(position: Int): Long = images[position].hashCode().toLong()

    override fun getItemCount(): Int = images.size

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in images.indices || toPosition !in images.indices) return
        // Removes, then inserts. With [A, B, C] and a move from 0 to 2, A comes out giving [B, C],
        // then goes back in at 2 giving [B, C, A], and the listener hears A at 2. Positions
        // outside the list were ignored above.
        val image = images.removeAt(fromPosition)
        images.add(toPosition, image)
        notifyItemMoved(fromPosition, toPosition)
        listener.onImageMove(image, toPosition)
    }
}
