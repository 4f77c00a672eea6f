package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;

import gr.o_2;

/**
 * Image operations on a form, each yielding an ImageContainer. For move, position is the target
 * index.
 */
public interface ImageRepository {
    o_2<ImageContainer> move(Form form, ImageContainer imageContainer, int position);

    o_2<ImageContainer> remove(Form form, ImageContainer imageContainer);

    o_2<ImageContainer> uploadImage(Form form, String path);
}
