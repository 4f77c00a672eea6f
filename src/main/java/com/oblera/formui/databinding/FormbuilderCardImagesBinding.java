/*
 * Gives typed access to the views of the image card layout. inflate builds the layout and hands
 * its root to bind. bind looks up each child by id once and keeps it in a final field, so callers
 * reach the card's parts without further lookups.
 */
package com.oblera.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.formui.R;

public final class FormbuilderCardImagesBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot.
   */
  @NonNull private final View rootView;
  @NonNull public final View card;
  @NonNull public final View imageErrorUploaded;
  @NonNull public final ImageView imageView;
  @NonNull public final View labelImage;
  @NonNull public final View progressImage;
  @NonNull public final View removeImage;
  @NonNull public final View removeImageLoading;

  private FormbuilderCardImagesBinding(@NonNull View rootView, @NonNull View card, @NonNull View imageErrorUploaded,
      @NonNull ImageView imageView, @NonNull View labelImage, @NonNull View progressImage, @NonNull View removeImage,
      @NonNull View removeImageLoading) {
    this.rootView = rootView;
    this.card = card;
    this.imageErrorUploaded = imageErrorUploaded;
    this.imageView = imageView;
    this.labelImage = labelImage;
    this.progressImage = progressImage;
    this.removeImage = removeImage;
    this.removeImageLoading = removeImageLoading;
  }

  /**
   * Returns the view that bind was given, not the parent.
   */
  @Override @NonNull public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderCardImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout parameters; the view
    // is added just below when asked.
    View root = inflater.inflate(R.layout.formbuilder_card_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderCardImagesBinding bind(@NonNull View rootView) {
    // Each id is looked up under the given root, so the root must be this layout's own view.
    return new FormbuilderCardImagesBinding(rootView, rootView.findViewById(R.id.card), rootView.findViewById(R.id.image_error_uploaded),
        rootView.findViewById(R.id.image_view), rootView.findViewById(R.id.label_image), rootView.findViewById(R.id.progress_image),
        rootView.findViewById(R.id.remove_image), rootView.findViewById(R.id.remove_image_loading));
  }
}
