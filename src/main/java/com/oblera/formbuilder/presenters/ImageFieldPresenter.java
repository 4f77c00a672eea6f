package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.views.FormImagesViewInterface;

import java.util.List;

/**
 * The actions of an image field: add the pictures picked, remove, refresh, select and move one.
 */
public interface ImageFieldPresenter {
  void onNewImageSelection(List<String> paths);

  void onRemoveImageClick(ImageField imageField, ImageContainer imageContainer);

  void onRefreshImage(ImageField imageField, ImageContainer imageContainer);

  void onImageClick(ImageField imageField, ImageContainer imageContainer);

  void onImageMove(ImageField imageField, ImageContainer imageContainer, int newPosition);

  void setFormImagesListener(FormImagesListener listener);

  void setImagesView(FormImagesViewInterface imagesView);
}
