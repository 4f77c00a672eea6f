/*
 * RxJava error callback shared by two presenters. With selector 0 the Throwable goes to the static
 * FormBuilderPresenter.forwardSaveFormError. Any other selector routes it to
 * ImagePickerPresenter.onPictureUpdatedError. The target must match the selector, or the cast
 * throws ClassCastException.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.ui.gallerypicker.image.ImagePickerPresenter;

public final class PickerErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public PickerErrorConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                FormBuilderPresenter.forwardSaveFormError((FormBuilderPresenter) this.target, (Throwable) value);
                return;
            default:
                ImagePickerPresenter.onPictureUpdatedError((ImagePickerPresenter) this.target, (Throwable) value);
                return;
        }
    }
}
