/*
 * Binds the gallery field layout, a merge whose views land straight in the given parent. inflate
 * adds the layout's children to parent and then binds parent itself, so the binding's root is the
 * caller's container and every lookup searches it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.motor.calvovia.R;

public final class FieldGalleryLayoutBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View add;
  @NonNull public final ComposeView imageRecognitionBanner;
  @NonNull public final RecyclerView images;
  @NonNull public final View recommendation;
  @NonNull public final View recommendationButton;
  @NonNull public final ViewGroup title;

  private FieldGalleryLayoutBinding(@NonNull View rootView, @NonNull View add, @NonNull ComposeView imageRecognitionBanner,
      @NonNull RecyclerView images, @NonNull View recommendation, @NonNull View recommendationButton, @NonNull ViewGroup title) {
    this.rootView = rootView;
    this.add = add;
    this.imageRecognitionBanner = imageRecognitionBanner;
    this.images = images;
    this.recommendation = recommendation;
    this.recommendationButton = recommendationButton;
    this.title = title;
  }

  @Override @NonNull public View getRoot() {
    return rootView;
  }

  /** The layout is a merge, so it always goes into parent. */
  @NonNull
  public static FieldGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and no third argument the inflater attaches the merged views to
    // parent; attachToParent is ignored because a merge layout cannot be inflated unattached.
    inflater.inflate(R.layout.field_gallery_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FieldGalleryLayoutBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and all its descendants, so these ids may sit at any depth of
    // the parent, including among views that were there before.
    return new FieldGalleryLayoutBinding(rootView, rootView.findViewById(R.id.add), rootView.findViewById(R.id.image_recognition_banner),
        rootView.findViewById(R.id.images), rootView.findViewById(R.id.recommendation), rootView.findViewById(R.id.recommendation_button),
        rootView.findViewById(R.id.title));
  }
}
