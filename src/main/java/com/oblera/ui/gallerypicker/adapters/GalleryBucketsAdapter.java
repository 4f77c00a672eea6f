/*
 * Shows image folders in a grid. setBuckets copies a new list into the adapter, and each bound
 * holder displays the folder's name, image count and cover image. A tap reports the folder name to
 * the listener registered through setEventsListener.
 */
package com.oblera.ui.gallerypicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblera.ui.gallerypicker.R;
import com.oblera.ui.gallerypicker.models.Bucket;

import java.util.ArrayList;
import java.util.List;

public class GalleryBucketsAdapter extends GalleryAdapter<GalleryBucketsAdapter.ViewHolder> {

    private List<Bucket> buckets;
    private OnGalleryEventsListener listener;

    public GalleryBucketsAdapter(Context context) {
        super(context);
        this.buckets = new ArrayList<>();
    }

    @Override
    public GalleryBucketsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_gallery_folder_preview, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GalleryBucketsAdapter.ViewHolder holder, int position) {
        holder.bindFolder(buckets.get(position));
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the bucket's hashCode widened to long, so it depends on how Bucket defines
        // hashCode.
        return buckets.get(position).hashCode();
    }

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list are
     * not shown until this is called again. notifyDataSetChanged then rebinds every visible item.
     */
    public void setBuckets(List<Bucket> buckets) {
        this.buckets.clear();
        this.buckets.addAll(buckets);
        notifyDataSetChanged();
    }

    public class ViewHolder extends GalleryAdapter.GalleryViewHolder {

        private TextView name;
        private TextView size;
        private Bucket bucket;

        private ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            size = itemView.findViewById(R.id.size);
            // The handler reads bucket and listener when tapped, not when created. After a holder
            // is recycled it reports the bucket bound last, and a listener set later still
            // receives taps.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onBucketSelected(bucket.getName());
                }
            });
        }

        private void bindFolder(Bucket bucket) {
            this.bucket = bucket;
            name.setText(this.bucket.getName());
            // The count is shown as a plain decimal, so 42 becomes "42".
            size.setText(String.valueOf(this.bucket.getNumImages()));
            renderImage(this.bucket.getImage());
        }
    }

    public void setEventsListener(OnGalleryEventsListener listener) {
        this.listener = listener;
    }

    public interface OnGalleryEventsListener {
        void onBucketSelected(String bucket);
    }
}
