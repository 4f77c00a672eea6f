/*
 * Inflates or binds the saved searches layout and holds its toolbar, title and container, so the
 * screen reads them as fields. Both inflate methods end in bind, which looks each view up once and
 * fails at once when any is absent. The layout's root must be a LinearLayout for the cast in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import coches.net.R;

/** View binding of layout/activity_saved_searches.xml, as the build would generate it. */
public final class ActivitySavedSearchesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout container;

    private ActivitySavedSearchesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySavedSearchesBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the view is not attached and gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySavedSearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build the root's layout params; attaching is
        // done by hand below, after inflating.
        View root = inflater.inflate(R.layout.activity_saved_searches, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySavedSearchesBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        TextView title = rootView.findViewById(R.id.title);
        FrameLayout container = rootView.findViewById(R.id.container);
        // Throws NullPointerException naming the layout when any of the three views is missing,
        // instead of handing out a binding with a null field.
        if (toolbar == null || title == null || container == null) {
            throw new NullPointerException("Missing required view in activity_saved_searches");
        }
        return new ActivitySavedSearchesBinding((LinearLayout) rootView, toolbar, title, container);
    }
}
