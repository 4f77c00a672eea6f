/*
 * Inflates or binds the products layout and exposes its close action, content container, list and
 * the insertion confirmation message with its icon, title and description. Both inflate methods
 * end in bind, which fetches every view once by id so callers use fields instead of repeated
 * lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.motor.calvovia.R;
import com.fenlelia.motor.uikit.content.ContentContainer;

public final class ProductsBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View actionClose;
  @NonNull public final ContentContainer content;
  @NonNull public final RecyclerView list;
  @NonNull public final TextView messageDescription;
  @NonNull public final ImageView messageIcon;
  @NonNull public final View messageInsertionConfirmation;
  @NonNull public final TextView messageTitle;

  private ProductsBinding(@NonNull View rootView, @NonNull View actionClose, @NonNull ContentContainer content, @NonNull RecyclerView list,
      @NonNull TextView messageDescription, @NonNull ImageView messageIcon, @NonNull View messageInsertionConfirmation,
      @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.content = content;
    this.list = list;
    this.messageDescription = messageDescription;
    this.messageIcon = messageIcon;
    this.messageInsertionConfirmation = messageInsertionConfirmation;
    this.messageTitle = messageTitle;
  }

  /**
   * rootView is whatever the layout's root is, kept as a plain View with no cast.
   */
  @Override @NonNull public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the add below happens only when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsBinding bind(@NonNull View rootView) {
    // Every id is searched through the whole tree under rootView, and each lookup is passed on as
    // it comes back.
    return new ProductsBinding(rootView, rootView.findViewById(R.id.action_close), rootView.findViewById(R.id.content),
        rootView.findViewById(R.id.list), rootView.findViewById(R.id.message_description), rootView.findViewById(R.id.message_icon),
        rootView.findViewById(R.id.message_insertion_confirmation), rootView.findViewById(R.id.message_title));
  }
}
