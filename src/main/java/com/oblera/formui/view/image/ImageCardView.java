/*
 * RecyclerView card that shows one image of a gallery and sends its clicks to an
 * ImagesCardViewListener. bindImage loads the picture with Glide and attaches three click
 * listeners, which route back into the static click handlers here. It then shows the progress,
 * error or deleting indicator that matches the image's upload state. The main-image label appears
 * only on the card at the first adapter position.
 */
package com.oblera.formui.view.image;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formui.R;
import com.oblera.formui.databinding.FormbuilderCardImagesBinding;

public class ImageCardView extends ImageContainerCardView {

    public static final float THUMBNAIL_SIZE = 0.01f;
    public static final int FIRST_POSITION = 0;

    private final FormbuilderCardImagesBinding bindings;

    public ImageCardView(FormbuilderCardImagesBinding bindings) {
        super(bindings.getRoot());
        this.bindings = bindings;
    }

    /**
     * A click selects the image only once its upload has finished; clicks on images still
     * uploading or failed are ignored.
     */
    public static void onSelectImageClick(ImageContainer imageContainer, ImagesCardViewListener imagesCardViewListener, View view) {
        if (imageContainer.isUploaded()) {
            imagesCardViewListener.onSelectImage(imageContainer);
        }
    }

    public static void onRefreshImageClick(ImageContainer imageContainer,
                                    ImagesCardViewListener imagesCardViewListener,
                                    View view) {
        imagesCardViewListener.onRefreshImage(imageContainer);
    }

    /**
     * Ignores repeated remove clicks while a removal is already in progress, so one image does not
     * send several remove requests.
     */
    public static void onRemoveImageClick(ImageContainer imageContainer,
                                   ImagesCardViewListener imagesCardViewListener,
                                   View v) {
        if (!imageContainer.isRemoving()) {
            imagesCardViewListener.onRemoveImage(imageContainer);
        }
    }

    @Override
    public void bindImage(final ImagesCardViewListener imagesCardViewListener,
                          final ImageContainer imageContainer) {

        onLoadImage(imageContainer);
        // Kind 0 makes ImageClickListener call onRefreshImageClick, so tapping the error icon
        // retries the image.
        bindings.imageErrorUploaded.setOnClickListener(new ImageClickListener(0, imagesCardViewListener, imageContainer));
        bindings.removeImage.setOnClickListener(new RemoveImageClickListener(imagesCardViewListener, imageContainer));
        bindings.card.setOnClickListener(new SelectImageClickListener(imagesCardViewListener, imageContainer));

        // The first matching state wins. If none matches, the three indicators keep whatever
        // visibility a previous binding of this recycled holder left.
        if (imageContainer.isUploaded()) {
            bindings.progressImage.setVisibility(View.GONE);
            bindings.imageErrorUploaded.setVisibility(View.GONE);
            bindings.removeImageLoading.setVisibility(View.GONE);
        } else if (imageContainer.isUploading()) {
            bindings.progressImage.setVisibility(View.VISIBLE);
            bindings.imageErrorUploaded.setVisibility(View.GONE);
            bindings.removeImageLoading.setVisibility(View.GONE);
        } else if (imageContainer.isNotUploaded()) {
            bindings.progressImage.setVisibility(View.GONE);
            bindings.imageErrorUploaded.setVisibility(View.VISIBLE);
            bindings.removeImageLoading.setVisibility(View.GONE);
        } else if (imageContainer.isMoving()) {
            bindings.progressImage.setVisibility(View.VISIBLE);
            bindings.imageErrorUploaded.setVisibility(View.GONE);
            bindings.removeImageLoading.setVisibility(View.GONE);
        } else if (imageContainer.isRemoving()) {
            bindings.progressImage.setVisibility(View.GONE);
            bindings.imageErrorUploaded.setVisibility(View.GONE);
            bindings.removeImageLoading.setVisibility(View.VISIBLE);
            // The deleting indicator spins with a rotation animation for as long as the image
            // stays in the removing state.
            Animation rotateAnimation =
                    AnimationUtils.loadAnimation(bindings.getRoot().getContext(),
                            R.anim.formbuilder_rotate_deleting_images);
            bindings.removeImageLoading.startAnimation(rotateAnimation);
        }

        // INVISIBLE rather than GONE, so the label still takes up its space and cards keep the
        // same layout.
        bindings.labelImage.setVisibility(
                isMainImage() ? View.VISIBLE : View.INVISIBLE
        );
    }

    /**
     * A local path takes precedence over the remote URL. When both are empty, no load starts and
     * the image view keeps its current content.
     */
    public void onLoadImage(final ImageContainer imageContainer) {
        if (hasLocalImage(imageContainer)) {
            onLoadImage(imageContainer.getLocalPath());
        } else if (hasRemoteImage(imageContainer)) {
            onLoadImage(imageContainer.getUrlPath());
        }
    }

    public void onLoadImage(String path) {
        Glide.with(bindings.getRoot().getContext())
                .load(path)
                .centerCrop()
                .into(bindings.imageView);
    }

    public boolean hasLocalImage(final ImageContainer imageContainer) {
        // Expects a non-null path; a null local path would throw here.
        return !imageContainer.getLocalPath().isEmpty();
    }

    public boolean hasRemoteImage(final ImageContainer imageContainer) {
        return !imageContainer.getUrlPath().isEmpty();
    }

    /**
     * Only the card at adapter position 0 counts as the main image. Moving an image to the front
     * therefore changes which card shows the label.
     */
    public boolean isMainImage() {
        return getAdapterPosition() == FIRST_POSITION;
    }
}
