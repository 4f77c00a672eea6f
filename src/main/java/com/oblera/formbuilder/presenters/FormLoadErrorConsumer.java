/*
 * RxJava error callback shared by two presenters and chosen by selector. With 0 the target is cast
 * to FormBuilderPresenter and onErrorLoadForm gets the Throwable. Any other selector treats the
 * target as an ImagePickerPresenter for onPicturesLoadedError. A target that does not match its
 * selector fails with ClassCastException inside accept.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.ui.gallerypicker.image.ImagePickerPresenter;

public final class FormLoadErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public FormLoadErrorConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (selector) {
            case 0:
                ((FormBuilderPresenter) target).onErrorLoadForm((Throwable) value);
                return;
            default:
                ImagePickerPresenter.onPicturesLoadedError((ImagePickerPresenter) target, (Throwable) value);
                return;
        }
    }
}
