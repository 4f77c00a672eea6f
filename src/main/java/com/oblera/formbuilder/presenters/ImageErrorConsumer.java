/*
 * Error callback for one image operation. accept casts the failure to Throwable and calls the
 * static ImageFieldPresenterHelper.handleImageContainerError with the form, image field, container
 * and helper that were fixed at construction.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;

/**
 * Keeps the ImageContainer being processed, so the error handler gets both the failure and the
 * container it concerns.
 */
public final class ImageErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Form form;
    public final ImageField imageField;
    public final ImageContainer container;
    public final ImageFieldPresenterHelper helper;

    /**
     * The constructor takes form, field, helper, container, but handleImageContainerError receives
     * them as form, field, container, helper, so keep both orders in mind when adding arguments.
     */
    public ImageErrorConsumer(Form form, ImageField imageField, ImageFieldPresenterHelper imageFieldPresenterHelper, ImageContainer imageContainer) {
        this.form = form;
        this.imageField = imageField;
        this.container = imageContainer;
        this.helper = imageFieldPresenterHelper;
    }

    @Override
    public final void accept(Object value) {
        ImageFieldPresenterHelper.handleImageContainerError(form, imageField, container, helper, (Throwable) value);
    }
}
