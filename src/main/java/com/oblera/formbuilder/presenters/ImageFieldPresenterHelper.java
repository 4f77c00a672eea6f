/*
 * Runs the picture operations of a form's image fields and keeps each field's JSON value in step
 * with them. Every change reads the field's images, edits that list and writes it back with
 * setImages, because getImages parses a new list from the value on each call and an edit that is
 * not written back is lost. Uploads, removals and moves subscribe on subscribeOnScheduler and
 * answer on observeOnScheduler, and their subscriptions are kept in one CompositeDisposable. Each
 * step is sent to FormTracker, and the listener and view do nothing until they are set.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.tracker.FormBuilderEvent;
import com.oblera.formbuilder.tracker.FormTracker;
import com.oblera.formbuilder.usecases.ImagesUseCases;
import com.oblera.formbuilder.views.FormImagesViewInterface;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

/**
 * Image field logic of FormBuilderPresenter. Each picture is added to its field as uploading and
 * updated when the ImagesUseCases answer; listener and view hear of every change. Without
 * ImagesUseCases the picture operations do nothing.
 */
public class ImageFieldPresenterHelper {
  private final ImagesUseCases imagesUseCases;
  private final Scheduler subscribeOnScheduler;
  private final Scheduler observeOnScheduler;
  /**
   * onStop clears this. Clearing disposes the running requests but leaves the container open for
   * later operations to add to.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Null objects, so callbacks made before setFormImagesListener or setImagesView do nothing and
   * need no null checks.
   */
  private FormImagesListener listener = new FormImagesListener.NullView();
  private FormImagesViewInterface imagesView = new FormImagesViewInterface.NullImagesView();

  public ImageFieldPresenterHelper(ImagesUseCases imagesUseCases, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    this.imagesUseCases = imagesUseCases;
    this.subscribeOnScheduler = subscribeOnScheduler;
    this.observeOnScheduler = observeOnScheduler;
  }

  public void setFormImagesListener(FormImagesListener listener) {
    this.listener = listener;
  }

  public void setImagesView(FormImagesViewInterface imagesView) {
    this.imagesView = imagesView;
  }

  /**
   * The pictures go to the form's first image field; a form without one ignores them.
   */
  public void onNewImageSelection(Form form, List<String> paths) {
    ImageField imageField = findImageField(form);
    if (imageField == null || imagesUseCases == null) {
      return;
    }
    for (String path : paths) {
      // Checked again for each path against the list as it now stands. With maxImages 3, two
      // images stored and three paths picked, the first path is added (2 < 3) and the loop stops
      // at the second (3 >= 3).
      if (imageField.hasImagesLimit() && imageField.getImages().size() >= imageField.getMaxImages()) {
        break;
      }
      FormTracker.send(new FormBuilderEvent.OnImageAdd(form, imageField, path));
      ImageContainer container = new ImageContainer(path);
      List<ImageContainer> images = imageField.getImages();
      images.add(container);
      imageField.setImages(images);
      FormTracker.send(new FormBuilderEvent.OnImageAdded(form, imageField, container));
      listener.onImageAdded();
      // The upload starts only after the container is written into the field, so the answer finds
      // it there by its local path.
      upload(form, imageField, container);
    }
  }

  public void onRefreshImage(Form form, ImageField imageField, ImageContainer imageContainer) {
    if (imagesUseCases == null) {
      return;
    }
    // The container goes back to UPLOADING, in the field and in the caller's object, before the
    // same local path is uploaded again.
    replace(imageField, imageContainer, ImageContainer.Status.UPLOADING);
    listener.onImageUploaded();
    upload(form, imageField, imageContainer);
  }

  public void onRemoveImageClick(Form form, ImageField imageField, ImageContainer imageContainer) {
    if (imagesUseCases == null) {
      return;
    }
    FormTracker.send(new FormBuilderEvent.OnImageRemove(form, imageField, imageContainer));
    // The picture stays in the list as REMOVING while the request runs. On success it is taken
    // out. On error it goes back to UPLOADED.
    replace(imageField, imageContainer, ImageContainer.Status.REMOVING);
    disposables.add(imagesUseCases.remove(form, imageContainer)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
        .subscribe(removed -> {
          List<ImageContainer> images = imageField.getImages();
          // remove matches through equals, that is by the two paths, so the stored copy is found
          // whatever its status.
          images.remove(imageContainer);
          imageField.setImages(images);
          FormTracker.send(new FormBuilderEvent.OnImageRemoved(form, imageField, imageContainer));
          listener.onImageRemoved();
        }, error -> {
          replace(imageField, imageContainer, ImageContainer.Status.UPLOADED);
          FormTracker.send(new FormBuilderEvent.OnImageRemoveError(form, imageField, imageContainer, error));
          listener.onImageUploaded();
        }));
  }

  public void onImageClick(Form form, ImageField imageField, ImageContainer imageContainer) {
    imagesView.onImageSelected(imageField, imageContainer);
  }

  public void onImageMove(Form form, ImageField imageField, ImageContainer imageContainer, int newPosition) {
    List<ImageContainer> images = imageField.getImages();
    // A container that is not in the field changes nothing and sends no event.
    if (!images.remove(imageContainer)) {
      return;
    }
    // The index is clamped to the list after removal. With 3 images, position 10 leaves 2 others,
    // so min(10, 2) = 2 puts the image last, and -1 becomes 0.
    images.add(Math.max(0, Math.min(newPosition, images.size())), imageContainer);
    imageField.setImages(images);
    FormTracker.send(new FormBuilderEvent.OnImageMove(form, imageField, imageContainer));
    listener.onImagePositionChanged(imageContainer, newPosition);
    // The local reorder and the listener call happen even without ImagesUseCases. Only the
    // repository move is skipped.
    if (imagesUseCases == null) {
      return;
    }
    disposables.add(imagesUseCases.move(form, imageContainer, newPosition)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
        .subscribe(moved -> FormTracker.send(new FormBuilderEvent.OnImageMoved(form, imageField, moved)),
            error -> FormTracker.send(new FormBuilderEvent.OnImageMoveError(form, imageField, imageContainer, error))));
  }

  public void onStop() {
    disposables.clear();
  }

  private void upload(Form form, ImageField imageField, ImageContainer imageContainer) {
    FormTracker.send(new FormBuilderEvent.OnImageUpload(form, imageField, imageContainer));
    // The answer goes to ImageContainerConsumer and the error to ImageErrorConsumer. Each is given
    // this helper, the form and the field, because the handlers below are static.
    disposables.add(imagesUseCases.uploadImage(form, imageContainer.getLocalPath())
        .subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
        .subscribe(new ImageContainerConsumer(this, form, imageField),
            new ImageErrorConsumer(form, imageField, this, imageContainer)));
  }

  /**
   * The uploaded container takes the place of the local one, now with its URL.
   */
  static void handleImageContainer(Form form, ImageField imageField, ImageFieldPresenterHelper helper, ImageContainer uploaded) {
    List<ImageContainer> images = imageField.getImages();
    for (int i = 0; i < images.size(); i++) {
      // The match is by local path, because equals also compares the URL, which the upload has
      // just set. If nothing matches, the list is written back unchanged and the events still
      // fire.
      if (images.get(i).getLocalPath().equals(uploaded.getLocalPath())) {
        uploaded.setStatus(ImageContainer.Status.UPLOADED);
        images.set(i, uploaded);
      }
    }
    imageField.setImages(images);
    FormTracker.send(new FormBuilderEvent.OnImageUploaded(form, imageField, uploaded));
    helper.listener.onImageUploaded();
    helper.imagesView.onImageUploaded(imageField, uploaded);
  }

  static void handleImageContainerError(Form form, ImageField imageField, ImageContainer imageContainer, ImageFieldPresenterHelper helper, Throwable error) {
    // The picture stays in the field as ERROR, so onRefreshImage can retry it later.
    replace(imageField, imageContainer, ImageContainer.Status.ERROR);
    FormTracker.send(new FormBuilderEvent.OnImageUploadError(form, imageField, imageContainer, error));
    helper.listener.onErrorUploadingImage();
  }

  /**
   * The status is set both on the matching list entries and on the caller's object, so the two
   * agree. The status is also a field that Gson writes into the value.
   */
  private static void replace(ImageField imageField, ImageContainer imageContainer, ImageContainer.Status status) {
    List<ImageContainer> images = imageField.getImages();
    for (ImageContainer image : images) {
      if (image.equals(imageContainer)) {
        image.setStatus(status);
      }
    }
    imageContainer.setStatus(status);
    imageField.setImages(images);
  }

  private static ImageField findImageField(Form form) {
    // getAllFields includes the children of FieldSets, so the first image field in form order is
    // found even when it is nested.
    for (Field field : form.getAllFields()) {
      if (field instanceof ImageField) {
        return (ImageField) field;
      }
    }
    return null;
  }
}
