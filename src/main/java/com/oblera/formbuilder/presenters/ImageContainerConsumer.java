package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;

/**
 * Captures the form, image field and helper so that a later ImageContainer result can be applied
 * to them.
 */
public final class ImageContainerConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Form form;
    public final ImageField imageField;
    public final ImageFieldPresenterHelper helper;

    public ImageContainerConsumer(ImageFieldPresenterHelper imageFieldPresenterHelper, Form form, ImageField imageField) {
        this.form = form;
        this.imageField = imageField;
        this.helper = imageFieldPresenterHelper;
    }

    @Override
    public final void accept(Object value) {
        ImageFieldPresenterHelper.handleImageContainer(form, imageField, helper, (ImageContainer) value);
    }
}
