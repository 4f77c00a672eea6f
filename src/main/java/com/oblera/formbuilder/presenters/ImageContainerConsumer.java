package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;

/**
 * Captures the form, image field and helper so that a later ImageContainer result can be applied
 * to them. Despite its name, the member field holds the Form.
 */
public final class ImageContainerConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Form field;
    public final ImageField imageField;
    public final ImageFieldPresenterHelper helper;

    public ImageContainerConsumer(ImageFieldPresenterHelper imageFieldPresenterHelper, Form form, ImageField imageField) {
        this.field = form;
        this.imageField = imageField;
        this.helper = imageFieldPresenterHelper;
    }

    @Override
    public final void accept(Object obj) {
        ImageContainer imageContainer = (ImageContainer) obj;
        ImageFieldPresenterHelper.handleImageContainer(field, imageField, helper, imageContainer);
    }
}
