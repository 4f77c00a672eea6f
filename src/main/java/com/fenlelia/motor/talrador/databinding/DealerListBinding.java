/*
 * Typed references to the views of the dealer_list layout: a LinearLayout root that holds the
 * dealer RecyclerView and the confirm button. bind looks both views up by id under the given root.
 * The inflate overloads inflate the layout and then call bind.
 */
package com.fenlelia.motor.talrador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.motor.talrador.R;

public final class DealerListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final RecyclerView dealerList;
  @NonNull public final Button confirmButton;

  private DealerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dealerList, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.dealerList = dealerList;
    this.confirmButton = confirmButton;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true it is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dealer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerListBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws.
    return new DealerListBinding((LinearLayout) rootView, rootView.findViewById(R.id.dealer_list), rootView.findViewById(R.id.confirm_button));
  }
}
