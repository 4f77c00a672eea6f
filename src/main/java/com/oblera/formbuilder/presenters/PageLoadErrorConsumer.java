package com.oblera.formbuilder.presenters;

import com.oblera.ui.gallerypicker.image.ImagePickerPresenter;

/**
 * Error counterpart of PageLoadConsumer, so the value must be a Throwable. Selector 0 picks
 * FormBuilderPresenter and any other selector picks ImagePickerPresenter.
 */
public final class PageLoadErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public PageLoadErrorConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                ((FormBuilderPresenter) this.target).onLoadPageError((Throwable) value);
                return;
            default:
                ImagePickerPresenter.onPictureReceivedError((ImagePickerPresenter) this.target, (Throwable) value);
                return;
        }
    }
}
