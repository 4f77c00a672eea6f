/*
 * Binds the main layout: a linear root holding the bottom navigation bar and the content frame.
 * inflate builds the view tree and hands it to bind. bind looks up both children by id and, if one
 * is absent, fails with the resource name of the first one not found.
 */
package S5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import coches.net.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout/main.xml, as the build would generate it. */
public final class MainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout contentFrame;

    private MainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, and attaching, if asked, is done by hand below, so the
        // view passed to bind is the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below names whichever was missing:
        // bottom_navigation first, then content_frame.
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = rootView.findViewById(id);
        if (bottomNavigation != null) {
            id = R.id.content_frame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame != null) {
                // The cast needs the root of the layout to be a LinearLayout.
                return new MainBinding((LinearLayout) rootView, bottomNavigation, contentFrame);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
