/*
 * Base for the picker's grid adapters. The constructor reads one thumbnail edge length from
 * resources, and each view holder, as an inner class, uses that shared value when it loads an
 * image through Glide. Subclasses supply the list, the item layout and the binding, and that
 * layout must contain the frame and image ids the holder looks up.
 */
package com.oblera.ui.gallerypicker.adapters;

import com.bumptech.glide.load.DecodeFormat;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblera.ui.gallerypicker.R;
import com.oblera.ui.gallerypicker.ui.SquaredFrameLayout;

import com.bumptech.glide.request.RequestOptions;

public abstract class GalleryAdapter<T extends GalleryAdapter.GalleryViewHolder> extends RecyclerView.Adapter<T> {

    protected final int thumbnailSize;

    public GalleryAdapter(Context context) {
        // getDimension returns pixels as a float, and the cast truncates it, so 120.75 becomes
        // 120.
        thumbnailSize = (int) context.getResources().getDimension(R.dimen.gallery_picker_item_size);
    }

    public abstract class GalleryViewHolder extends RecyclerView.ViewHolder {

        protected FrameLayout squareLayout;
        protected ImageView thumbnail;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            // The frame view must be a SquaredFrameLayout, or this cast throws ClassCastException.
            this.squareLayout = (SquaredFrameLayout) itemView.findViewById(R.id.thumbnail_frame);
            this.thumbnail = itemView.findViewById(R.id.thumbnail_image);
        }

        public void renderImage(Uri imageUrl) {
            // RGB_565 uses two bytes per pixel instead of four, and override with centerCrop makes
            // Glide decode a square thumbnailSize on each side, cropped from the centre.
            RequestOptions options = new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(thumbnailSize, thumbnailSize)
                    .centerCrop();
            Glide.with(thumbnail.getContext())
                    .load(imageUrl)
                    .apply(options)
                    .into(thumbnail);
        }
    }

}
