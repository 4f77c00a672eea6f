/*
 * Binds the views of one picture cell in the image grid. inflate creates the cell layout, and bind
 * resolves its image, position text, loading view and remove and refresh controls by id. The
 * resulting object holds them as fields for the grid's holder.
 */
package com.oblera.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.formui.R;

public final class FormbuilderFieldImageGridItemBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView image;
  @NonNull public final View loading;
  /**
   * This is the only child typed as a TextView, so its text can be set without a cast.
   */
  @NonNull public final TextView position;
  @NonNull public final View reload;
  @NonNull public final View refresh;
  @NonNull public final View remove;
  @NonNull public final View removeRefresh;

  private FormbuilderFieldImageGridItemBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull View loading,
      @NonNull TextView position, @NonNull View reload, @NonNull View refresh, @NonNull View remove,
      @NonNull View removeRefresh) {
    this.rootView = rootView;
    this.image = image;
    this.loading = loading;
    this.position = position;
    this.reload = reload;
    this.refresh = refresh;
    this.remove = remove;
    this.removeRefresh = removeRefresh;
  }

  @Override @NonNull public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldImageGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without taking the view, as RecyclerView cells must be;
    // ImageGridAdapter passes false here.
    View root = inflater.inflate(R.layout.formbuilder_field_image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldImageGridItemBinding bind(@NonNull View rootView) {
    // Makes one lookup per id, done once when the binding is built.
    return new FormbuilderFieldImageGridItemBinding(rootView, rootView.findViewById(R.id.image), rootView.findViewById(R.id.loading),
        rootView.findViewById(R.id.position), rootView.findViewById(R.id.reload), rootView.findViewById(R.id.refresh),
        rootView.findViewById(R.id.remove), rootView.findViewById(R.id.remove_refresh));
  }
}
