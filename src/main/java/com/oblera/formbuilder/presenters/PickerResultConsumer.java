/*
 * RxJava success callback paired by selector with two result types. With 0 the value must be a
 * Boolean, passed with a FormBuilderPresenter target to forwardSaveFormSuccess. Any other selector
 * expects a Picture and an ImagePickerPresenter for onPictureUpdated. Mismatches raise
 * ClassCastException.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.ui.gallerypicker.image.ImagePickerPresenter;
import com.oblera.ui.gallerypicker.models.Picture;

public final class PickerResultConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public PickerResultConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                FormBuilderPresenter.forwardSaveFormSuccess((FormBuilderPresenter) this.target, (Boolean) value);
                return;
            default:
                ImagePickerPresenter.onPictureUpdated((ImagePickerPresenter) this.target, (Picture) value);
                return;
        }
    }
}
