/*
 * RxJava success callback routed by selector. With 0 a Boolean result goes to the static
 * FormBuilderPresenter.forwardClearFormSuccess. Any other selector expects a BucketsResource,
 * which is handed with a BucketsPresenter target to handleRefreshed. A wrong target or value type
 * throws ClassCastException in accept.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.ui.gallerypicker.bucket.BucketsPresenter;
import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource;

public final class PresenterResultConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public PresenterResultConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                FormBuilderPresenter.forwardClearFormSuccess((FormBuilderPresenter) this.target, (Boolean) value);
                return;
            default:
                BucketsPresenter.handleRefreshed((BucketsPresenter) this.target, (BucketsResource) value);
                return;
        }
    }
}
