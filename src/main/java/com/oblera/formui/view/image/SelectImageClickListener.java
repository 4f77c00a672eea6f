/*
 * Click listener for a whole image card. It keeps the image and listener it was created with and
 * passes them to ImageCardView.onSelectImageClick, which acts only for images whose upload has
 * finished.
 */
package com.oblera.formui.view.image;

import android.view.View;

import com.oblera.formbuilder.entities.ImageContainer;

public final class SelectImageClickListener implements View.OnClickListener {
	public final ImageContainer container;
	public final ImagesCardViewListener listener;

	public SelectImageClickListener(ImagesCardViewListener listener, ImageContainer container) {
		this.container = container;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		ImageCardView.onSelectImageClick(this.container, this.listener, view);
	}
}
