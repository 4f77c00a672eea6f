/*
 * Shared click listener whose behaviour depends on kind, with untyped owner and payload cast
 * inside onClick. For kind 0 the owner must be an ImagesCardViewListener and the payload an
 * ImageContainer; for other kinds they must be a SelectableAdapter and one of its view holders.
 */
package com.oblera.formui.view.image;

import android.view.View;

import com.oblera.formbuilder.entities.ImageContainer;

import selection.SelectableAdapter;

public final class ImageClickListener implements View.OnClickListener {
	public final int kind;
	public final Object owner;
	public final Object payload;

	public ImageClickListener(int kind, Object owner, Object payload) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}

	@Override
	public final void onClick(View v) {
		// kind 0 refreshes an image; any other kind selects the clicked holder's position
		switch (this.kind) {
			case 0:
				ImageCardView.onRefreshImageClick((ImageContainer)this.payload, (ImagesCardViewListener)this.owner, v);
				break;
			default:
				Integer position = ((SelectableAdapter.SelectableViewHolder)this.payload).getAdapterPosition();
				SelectableAdapter adapter = (SelectableAdapter)this.owner;
				// Stores the clicked holder's current position as the selection, then rebinds
				// every item so the change shows.
				adapter.selectedPosition = position;
				adapter.notifyDataSetChanged();
		}
	}
}
