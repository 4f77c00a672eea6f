/*
 * Binds one ImageContainer into a grid cell. bindImage loads the picture with Glide, labels the
 * cell with its position or the main-image text, and sets the loading, reload and position views
 * from the upload flags. It also routes remove and refresh taps to the ImagesCardViewListener. The
 * label and background read adapterPosition only while bindImage runs, so after cells are
 * reordered a label changes only when that cell is bound again.
 */
package com.oblera.formui.view.image.grid

import android.view.View
import com.bumptech.glide.Glide
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formui.R
import com.oblera.formui.databinding.FormbuilderFieldImageGridItemBinding
import com.oblera.formui.view.image.ImageContainerCardView
import com.oblera.formui.view.image.ImagesCardViewListener
import com.bumptech.glide.request.RequestOptions

class ImageGridItem(
    private val binding: FormbuilderFieldImageGridItemBinding
) : ImageContainerCardView(binding.root) {

    override fun bindImage(controllerView: ImagesCardViewListener, image: ImageContainer) {

        onLoadImage(image)

        binding.remove.setOnClickListener { onRemove(controllerView, image) }

        // Both remove buttons go through onRemove, so the isRemoving guard covers either one.
        binding.removeRefresh.setOnClickListener { onRemove(controllerView, image) }

        binding.refresh.setOnClickListener { onReloadImage(controllerView, image) }
        binding.position.text = getPositionText()
        binding.position.background = itemView.context.getDrawable(getPositionBackground())
        initVisibility(image)
    }

    private fun onLoadImage(image: ImageContainer) {
        // A local path wins over a URL; when both are empty, no Glide request is made.
        if (hasLocalImage(image)) {
            onLoadImage(image.localPath)
        } else if (hasRemoteImage(image)) {
            onLoadImage(image.urlPath)
        }
    }

    private fun onLoadImage(image: String) {
        // The dimension is read in pixels and used for both sides, so Glide decodes at the cell
        // size and centerCrop fills the square.
        val size = itemView.resources.getDimension(R.dimen.gallery_picker_item_size).toInt()
        val options = RequestOptions()
            .override(size, size)
            .centerCrop()

        Glide.with(itemView.context)
            .load(image)
            .dontAnimate()
            .apply(options)
            .into(binding.image)
    }

    private fun initVisibility(image: ImageContainer) {
        binding.loading.visibility = if (image.isUploading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.reload.visibility = if (image.isNotUploaded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // When isNotUploaded is set, the reload view replaces the position badge; the loading view
        // follows isUploading on its own, so both flags are shown independently.
        binding.position.visibility = if (image.isNotUploaded) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun hasLocalImage(image: ImageContainer) = image.localPath.isNotEmpty()

    private fun hasRemoteImage(image: ImageContainer) = image.urlPath.isNotEmpty()

    private fun getPositionText(): String {
        return if (isMainImage()) {
            getMainImageText()
        } else {
            (adapterPosition + FIRST_POSITION + 1).toString()
        }
    }

    private fun getMainImageText(): String {
        return itemView.resources.getString(R.string.formbuilder_field_images_main)
    }

    private fun getPositionBackground(): Int {
        return if (isMainImage()) MAIN_IMAGE_BACKGROUND else POSITION_BACKGROUND
    }

    private fun isMainImage(): Boolean {
        return adapterPosition == FIRST_POSITION
    }

    private fun onRemove(
        controllerView: ImagesCardViewListener,
        image: ImageContainer,
    ) {
        // A repeated tap while isRemoving is set sends nothing, so the listener is not asked to
        // remove the same image twice.
        if (image.isRemoving.not()) {
            controllerView.onRemoveImage(image)
        }
    }

    private fun onReloadImage(
        controllerView: ImagesCardViewListener,
        image: ImageContainer,
    ) {
        controllerView.onRefreshImage(image)
    }

    companion object {
        const val FIRST_POSITION = 0
        const val THUMBNAIL_SIZE = 0.01F
        var POSITION_BACKGROUND = R.drawable.formbuilder_image_item_background_position
        var MAIN_IMAGE_BACKGROUND = R.drawable.formbuilder_image_item_background_main_image
    }
}
