/*
 * Shows the pictures of one folder as square thumbnails. setPictures copies the list, and each
 * bind stores the picture on its holder, sets a foreground overlay from the selection mode and the
 * picture's selected flag, then loads the thumbnail. A tap passes the bound picture to the
 * listener registered through galleryPicturesAdapterListener. The adapter never changes selection
 * itself; it only redraws what each Picture reports.
 */
package com.oblera.ui.gallerypicker.adapters;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.ui.gallerypicker.R;
import com.oblera.ui.gallerypicker.models.Picture;

import java.util.ArrayList;
import java.util.List;

public class GalleryPicturesAdapter extends GalleryAdapter<GalleryPicturesAdapter.ViewHolder> {

    private List<Picture> pictures;
    /**
     * Read only at bind time, and setSingleSelectionMode does not redraw items, so visible cells
     * keep their old overlay until they are rebound.
     */
    private boolean singleSelectionMode = false;
    private OnGalleryEventsListener listener;

    public GalleryPicturesAdapter(Context context) {
        super(context);
        this.pictures = new ArrayList<>();
    }

    @Override
    public GalleryPicturesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_gallery_thumbnail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GalleryPicturesAdapter.ViewHolder holder, int position) {
        holder.bindImage(pictures.get(position));
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public long getItemId(int position) {
        return pictures.get(position).hashCode();
    }

    /**
     * Elements are copied into the adapter's own list, then every item is rebound.
     */
    public void setPictures(List<Picture> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    public void galleryPicturesAdapterListener(OnGalleryEventsListener listener) {
        this.listener = listener;
    }

    public void setSingleSelectionMode(boolean singleSelectionMode) {
        this.singleSelectionMode = singleSelectionMode;
    }

    public class ViewHolder extends GalleryAdapter.GalleryViewHolder {

        private Picture picture;

        private ViewHolder(View itemView) {
            super(itemView);
            // Reads the picture bound most recently, so a recycled holder reports its current
            // item.
            itemView.setOnClickListener(view -> {
                listener.onPictureClicked(picture);
            });
        }

        private void bindImage(Picture picture) {
            this.picture = picture;
            highlightPicture();
            renderImage(this.picture.getUri());
        }

        private Drawable getHighlightDrawable(int id) {
            Resources R = squareLayout.getContext().getResources();
            Resources.Theme theme = null;
            // With a null theme, the drawable is loaded without resolving theme attributes.
            return ResourcesCompat.getDrawable(R, id, theme);
        }

        /**
         * Single mode wins over selection, so a selected picture in single mode still gets the
         * non-selectable overlay. The null branch is needed because holders are reused; without it
         * a recycled cell would keep the previous picture's highlight.
         */
        private void highlightPicture() {
            if(singleSelectionMode) {
                squareLayout.setForeground(getHighlightDrawable(R.drawable.gallery_item_normal_non_selectable));
            } else if (this.picture.isSelected()) {
                squareLayout.setForeground(getHighlightDrawable(R.drawable.gallery_item_selected));
            } else {
                squareLayout.setForeground(null);
            }
        }
    }

    public interface OnGalleryEventsListener {
        void onPictureClicked(Picture picture);
    }
}
