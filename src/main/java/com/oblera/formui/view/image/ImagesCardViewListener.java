/*
 * Callbacks that gallery cards and the add button use to report user actions on images.
 * ImageFieldGalleryView implements them and forwards each one, with its image field, to
 * FieldActions.
 */
package com.oblera.formui.view.image;

import com.oblera.formbuilder.entities.ImageContainer;

public interface ImagesCardViewListener {

    void onAddImages();

    void onRefreshImage(ImageContainer imageContainer);

    void onRemoveImage(ImageContainer imageContainer);

    void onSelectImage(ImageContainer imageContainer);

    void onImageMove(ImageContainer imageContainer, int position);
}
