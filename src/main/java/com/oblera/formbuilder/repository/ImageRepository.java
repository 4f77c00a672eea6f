/*
 * Image operations on a form, each returning the resulting ImageContainer in a Single: upload from
 * a path, move a container to a position, or remove one.
 */
package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;

import io.reactivex.rxjava3.core.Single;

public interface ImageRepository {
    Single<ImageContainer> move(Form form, ImageContainer imageContainer, int position);

    Single<ImageContainer> remove(Form form, ImageContainer imageContainer);

    Single<ImageContainer> uploadImage(Form form, String path);
}
