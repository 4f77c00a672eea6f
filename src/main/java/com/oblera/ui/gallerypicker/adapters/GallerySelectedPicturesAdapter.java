/*
 * Shows the currently chosen images as a list of previews. addImages swaps in the caller's list
 * and redraws, clear empties it, and each bound holder loads its Uri into an ImageView through
 * Glide.
 */
package com.oblera.ui.gallerypicker.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblera.ui.gallerypicker.R;

import java.util.ArrayList;
import java.util.List;

public class GallerySelectedPicturesAdapter extends RecyclerView.Adapter<GallerySelectedPicturesAdapter.ImageSelectedViewHolder> {

    List<Uri> images;

    public GallerySelectedPicturesAdapter() {
        super();
        images = new ArrayList<>();
    }

    @Override
    public GallerySelectedPicturesAdapter.ImageSelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selected_image_viewholder, parent, false);
        return new ImageSelectedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GallerySelectedPicturesAdapter.ImageSelectedViewHolder holder, int position) {
        holder.onBindImage(images.get(position));
    }

    public void addImages(List<Uri> images) {
        // The adapter keeps the caller's list itself, not a copy. clear() later empties that same
        // list, and outside changes to it appear on the next rebind.
        this.images = images;
        notifyDataSetChanged();
    }

    public void clear() {
        images.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from Uri.hashCode, so two equal Uris give the same id.
        return images.get(position).hashCode();
    }

    public class ImageSelectedViewHolder extends RecyclerView.ViewHolder {

        public static final float THUMBNAIL_SIZE = 0.01f;

        private ImageView imageView;

        public ImageSelectedViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.selected_image);
        }

        private void onBindImage(Uri uri) {
            onLoadImage(uri);
        }

        public void onLoadImage(Uri uri) {
            Glide.with(this.imageView.getContext())
                    .load(uri)
                    .dontAnimate()
                    .into(this.imageView);
        }
    }

}
