/*
 * Callbacks for image-field events: adding, removing, uploading, upload failure and reordering.
 * NullView implements each one with an empty body, so it can stand in when no listener is
 * attached.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.ImageContainer;

public interface FormImagesListener {
  public void onImageAdded();
  public void onImageRemoved();
  public void onImageUploaded();
  public void onErrorUploadingImage();
  public void onImagePositionChanged(ImageContainer imageContainer, int newPosition);

  class NullView implements FormImagesListener {
    @Override
    public void onImageAdded() {

    }

    @Override
    public void onImageRemoved() {

    }

    @Override
    public void onImageUploaded() {

    }

    @Override
    public void onErrorUploadingImage() {

    }

    @Override
    public void onImagePositionChanged(ImageContainer imageContainer, int newPosition) {

    }
  }
}
