/*
 * RxJava success callback whose selector picks the receiver. With 0 the value is cast to Form and
 * passed to FormBuilderPresenter.onNextLoadForm. Any other selector casts the value to a List and
 * hands it, with the target, to the static ImagePickerPresenter.onPicturesLoaded. A selector that
 * does not match the target or value type throws ClassCastException.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Form;
import com.oblera.ui.gallerypicker.image.ImagePickerPresenter;

import java.util.List;

public final class FormNextLoadConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public FormNextLoadConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (selector) {
            case 0:
                ((FormBuilderPresenter) target).onNextLoadForm((Form) value);
                return;
            default:
                ImagePickerPresenter.onPicturesLoaded((ImagePickerPresenter) target, (List) value);
                return;
        }
    }
}
