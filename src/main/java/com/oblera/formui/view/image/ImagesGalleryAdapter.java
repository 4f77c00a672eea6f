/*
 * RecyclerView adapter that shows an image field's pictures as ImageCardView cards. It keeps its
 * own copy of the field's image list. Each add, remove or update hook copies the list again from
 * the field and redraws every item. Each card gets the same ImagesCardViewListener, which receives
 * its clicks.
 */
package com.oblera.formui.view.image;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formui.databinding.FormbuilderCardImagesBinding;

import java.util.ArrayList;
import java.util.List;

public class ImagesGalleryAdapter extends RecyclerView.Adapter<ImageContainerCardView> {

    private final ImagesCardViewListener imagesCardViewListener;

    protected List<ImageContainer> images;

    private final ImageField imageField;

    public ImagesGalleryAdapter(ImagesCardViewListener imagesCardViewListener,
                                ImageField imageField) {
        this.imagesCardViewListener = imagesCardViewListener;
        this.imageField = imageField;
        // With a null field or a null image list, images stays null and getItemCount reports 0
        // until an update reloads it.
        if (imageField != null && imageField.getImages() != null) {
            initImages();
        }
    }

    private void initImages() {
        // The list is copied, so later changes to the field's list reach the adapter only through
        // updateData.
        images = new ArrayList<>(imageField.getImages());
    }

    private void updateData() {
        images = new ArrayList<>(imageField.getImages());
        // A full data-set change is reported rather than single insertions or removals, so every
        // visible card is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageContainerCardView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageCardView(FormbuilderCardImagesBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ImageContainerCardView cardView, int i) {
        cardView.bindImage(imagesCardViewListener, images.get(i));
    }

    @Override
    public long getItemId(int position) {
        // The id is the image's hashCode. Because the gallery turns on stable ids, two images with
        // equal hashes would share one id.
        return images.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public ImagesCardViewListener getImagesCardViewListener() {
        return imagesCardViewListener;
    }

    public void onImageAdded() {
        updateData();
    }

    public void onImageRemoved() {
        updateData();
    }

    public void onImageUpdated() {
        updateData();
    }
}
