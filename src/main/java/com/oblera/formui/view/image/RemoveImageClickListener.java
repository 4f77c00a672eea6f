/*
 * Click listener for a card's remove button. It keeps the image and listener it was created with
 * and passes them to ImageCardView.onRemoveImageClick, which skips images that are already being
 * removed.
 */
package com.oblera.formui.view.image;

import android.view.View;

import com.oblera.formbuilder.entities.ImageContainer;

public final class RemoveImageClickListener implements View.OnClickListener {
	public final ImageContainer container;
	public final ImagesCardViewListener listener;

	public RemoveImageClickListener(ImagesCardViewListener listener, ImageContainer container) {
		this.container = container;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		ImageCardView.onRemoveImageClick(this.container, this.listener, view);
	}
}
