package com.oblera.formbuilder.presenters;

import com.oblera.ui.gallerypicker.bucket.BucketsPresenter;

/**
 * Error callback shared by two kinds of target. Selector 0 expects a FormBuilderPresenter and 1
 * a BucketsPresenter.
 */
public final class PresenterErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public PresenterErrorConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                FormBuilderPresenter.forwardClearFormError((FormBuilderPresenter) this.target, (Throwable) value);
                return;
            case 1:
                BucketsPresenter.handleRefreshError((BucketsPresenter) this.target, (Throwable) value);
                return;
            default:
                // Only the two presenters above are ever given to this consumer.
                throw new IllegalArgumentException("Unknown selector " + this.selector);
        }
    }
}
