/*
 * On each change, treats the value as a LifecycleOwner and registers the fragment's view model as
 * an observer of its lifecycle.
 */
package ad.detail;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class ViewModelObserver implements Observer {
    public final AdDetailFragment fragment;

    public ViewModelObserver(AdDetailFragment adDetailFragment) {
        this.fragment = adDetailFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ((LifecycleOwner) value).getLifecycle().addObserver(this.fragment.getViewModel());
    }
}
