/*
 * Receives a picture the user tapped and each finished upload, with the image field it belongs to.
 * NullImagesView ignores both calls and is the default view of ImageFieldPresenterHelper.
 */
package com.oblera.formbuilder.views;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;

/**
 * The screen of a form, told about its pictures.
 */
public interface FormImagesViewInterface {
  void onImageSelected(ImageField imageField, ImageContainer imageContainer);

  void onImageUploaded(ImageField imageField, ImageContainer imageContainer);

  class NullImagesView implements FormImagesViewInterface {
    @Override public void onImageSelected(ImageField imageField, ImageContainer imageContainer) {
    }

    @Override public void onImageUploaded(ImageField imageField, ImageContainer imageContainer) {
    }
  }
}
