/*
 * Base view holder for gallery cards, so that ImagesGalleryAdapter binds every card through one
 * abstract method that takes the listener and the image.
 */
package com.oblera.formui.view.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oblera.formbuilder.entities.ImageContainer;

public abstract class ImageContainerCardView extends RecyclerView.ViewHolder {

    public ImageContainerCardView(View itemView) {
        super(itemView);
    }

    public abstract void bindImage(ImagesCardViewListener imagesCardViewListener,
                                    ImageContainer imageContainer);
}
