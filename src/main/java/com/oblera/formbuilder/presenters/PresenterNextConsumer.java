package com.oblera.formbuilder.presenters;

import com.oblera.ui.gallerypicker.bucket.BucketsPresenter;

/**
 * Selector 0 passes the value to onSubmitNext without a cast. Any other selector casts it to Throwable
 * for the BucketsPresenter handler.
 */
public final class PresenterNextConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public PresenterNextConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                ((FormBuilderPresenter) this.target).onSubmitNext(value);
                return;
            default:
                BucketsPresenter.handleStartError((BucketsPresenter) this.target, (Throwable) value);
                return;
        }
    }
}
