/*
 * RxJava success callback whose int selector picks the receiver. With 0 the target must be a
 * FormBuilderPresenter, and the value a FormPage for onLoadPage. Any other selector needs an
 * ImagePickerPresenter target and a Picture value for the static onPictureReceived. Mismatched
 * types throw ClassCastException.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.FormPage;
import com.oblera.ui.gallerypicker.image.ImagePickerPresenter;
import com.oblera.ui.gallerypicker.models.Picture;

public final class PageLoadConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int selector;
    public final Object target;

    public PageLoadConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                ((FormBuilderPresenter) this.target).onLoadPage((FormPage) value);
                return;
            default:
                ImagePickerPresenter.onPictureReceived((ImagePickerPresenter) this.target, (Picture) value);
                return;
        }
    }
}
