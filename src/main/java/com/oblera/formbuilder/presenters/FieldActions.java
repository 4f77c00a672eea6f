package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.entities.LocationMap;

import java.util.List;

/**
 * What a field view may ask of the form: set a value, reload a field, open the field's activity,
 * follow the images.
 */
public interface FieldActions {
  void setValueField(String fieldId, String fieldValue);

  void setValueField(Field field, String fieldValue);

  void setFieldValue(String fieldId, LocationMap value);

  void reloadField(Field field);

  void onOpenActivity(Field field);

  void onSubmit();

  void onTextFieldClicked(String fieldId, boolean readOnly);

  void onRemoveImageClick(ImageField imageField, ImageContainer imageContainer);

  void onRefreshImage(ImageField imageField, ImageContainer imageContainer);

  void onImageClick(ImageField imageField, ImageContainer imageContainer);

  void onImageMove(ImageField imageField, ImageContainer imageContainer, int newPosition);

  /** The view told of image uploads and removals. */
  void setFormImagesListener(FormImagesListener listener);

  @Deprecated
  void setFieldSet(String currentFieldSetId, List<? extends Field> setFields, String labelInfo, String placeholder);
}
