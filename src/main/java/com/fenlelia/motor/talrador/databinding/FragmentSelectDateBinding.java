/*
 * Typed references to the views of the fragment_select_date layout, rooted at a ScrollView. They
 * cover the online switch and its container, the date and hour fields each with a TextInputLayout
 * and a button, a confirmation text, a description and two buttons. bind finds every view by id
 * under the root in one pass. The inflate overloads inflate the layout and then call bind. All
 * fields are final, so they are set once, at construction.
 */
package com.fenlelia.motor.talrador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.motor.talrador.R;

public final class FragmentSelectDateBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  @NonNull public final TextView description;
  @NonNull public final LinearLayout onlineContainer;
  @NonNull public final SwitchCompat onlineSwitch;
  /**
   * The date field's error is held in this TextInputLayout, separate from the date field itself.
   */
  @NonNull public final TextInputLayout dateError;
  @NonNull public final AutoCompleteTextView date;
  @NonNull public final ImageButton dateButton;
  /**
   * Same pairing for the hour: a TextInputLayout for the error, next to the hour field.
   */
  @NonNull public final TextInputLayout hourError;
  @NonNull public final AutoCompleteTextView hour;
  @NonNull public final ImageButton hourButton;
  @NonNull public final TextView confirmationInfobox;
  /**
   * Both of these are Buttons.
   */
  @NonNull public final Button dateContainer;
  @NonNull public final Button videoContainer;

  private FragmentSelectDateBinding(@NonNull ScrollView rootView, @NonNull TextView description, @NonNull LinearLayout onlineContainer, @NonNull SwitchCompat onlineSwitch, @NonNull TextInputLayout dateError, @NonNull AutoCompleteTextView date, @NonNull ImageButton dateButton, @NonNull TextInputLayout hourError, @NonNull AutoCompleteTextView hour, @NonNull ImageButton hourButton, @NonNull TextView confirmationInfobox, @NonNull Button dateContainer, @NonNull Button videoContainer) {
    this.rootView = rootView;
    this.description = description;
    this.onlineContainer = onlineContainer;
    this.onlineSwitch = onlineSwitch;
    this.dateError = dateError;
    this.date = date;
    this.dateButton = dateButton;
    this.hourError = hourError;
    this.hour = hour;
    this.hourButton = hourButton;
    this.confirmationInfobox = confirmationInfobox;
    this.dateContainer = dateContainer;
    this.videoContainer = videoContainer;
  }

  @Override @NonNull public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true it is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDateBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's order, so a new view has to go in at the same
    // position in both places. The root must be a ScrollView, or the cast throws.
    return new FragmentSelectDateBinding((ScrollView) rootView, rootView.findViewById(R.id.description), rootView.findViewById(R.id.online_container), rootView.findViewById(R.id.online_switch), rootView.findViewById(R.id.date_error), rootView.findViewById(R.id.date), rootView.findViewById(R.id.date_button), rootView.findViewById(R.id.hour_error), rootView.findViewById(R.id.hour), rootView.findViewById(R.id.hour_button), rootView.findViewById(R.id.confirmation_infobox), rootView.findViewById(R.id.date_container), rootView.findViewById(R.id.video_container));
  }
}
