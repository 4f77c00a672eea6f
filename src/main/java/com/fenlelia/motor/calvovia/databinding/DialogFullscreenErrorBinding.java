/*
 * Holds the views of the full-screen error dialog layout. inflate builds the layout and passes its
 * root to bind, which finds the two buttons, the title and description texts and the toolbar by
 * id. The binding keeps them for the caller.
 */
package com.fenlelia.motor.calvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.motor.calvovia.R;

public final class DialogFullscreenErrorBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final Button errorAction;
  @NonNull public final TextView errorDescription;
  @NonNull public final Button errorDismiss;
  @NonNull public final TextView errorTitle;
  @NonNull public final Toolbar toolbar;

  private DialogFullscreenErrorBinding(@NonNull View rootView, @NonNull Button errorAction, @NonNull TextView errorDescription,
      @NonNull Button errorDismiss, @NonNull TextView errorTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorAction = errorAction;
    this.errorDescription = errorDescription;
    this.errorDismiss = errorDismiss;
    this.errorTitle = errorTitle;
    this.toolbar = toolbar;
  }

  /**
   * Gives back the layout root that inflate or bind received, not the parent it may have been
   * added to.
   */
  @Override @NonNull public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params. The root is then
    // added to the parent only when asked, so bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.dialog_fullscreen_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenErrorBinding bind(@NonNull View rootView) {
    // Every view is looked up under rootView. The constructor only stores what these lookups
    // return.
    return new DialogFullscreenErrorBinding(rootView, rootView.findViewById(R.id.error_action), rootView.findViewById(R.id.error_description),
        rootView.findViewById(R.id.error_dismiss), rootView.findViewById(R.id.error_title), rootView.findViewById(R.id.toolbar));
  }
}
