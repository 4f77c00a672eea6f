/*
 * Lists the calls the gallery picker's album screen receives. Loading, refreshing and adding an
 * image each have a start call, a success call with the new BucketsResource and an error call with
 * the Throwable. Further calls open an album by name, start a submit and report its result, the
 * chosen image Uris. NullView makes every call a no-op, so a caller can hold it instead of a real
 * screen and call any method without a null check.
 */
package com.oblera.ui.gallerypicker.bucket;

import android.net.Uri;

import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource;

import java.util.List;

/**
 * The album screen of the gallery picker, as BucketsPresenter drives it.
 */
public interface BucketsView {
    void onLoadBuckets();

    void onBucketsLoaded(BucketsResource bucketsResource);

    void onErrorLoadingBuckets(Throwable throwable);

    void onRefreshBuckets();

    void onBucketsRefreshed(BucketsResource bucketsResource);

    void onErrorRefreshingBuckets(Throwable throwable);

    void onAddImage();

    void onImageAdded(BucketsResource bucketsResource);

    void onErrorAddingImage(Throwable throwable);

    void onOpenBucket(String bucketName);

    void onSubmit();

    void onSubmitted(List<Uri> images);

    /**
     * Stands for a detached screen: ignores everything.
     */
    class NullView implements BucketsView {
        @Override public void onLoadBuckets() {
        }

        @Override public void onBucketsLoaded(BucketsResource bucketsResource) {
        }

        @Override public void onErrorLoadingBuckets(Throwable throwable) {
        }

        @Override public void onRefreshBuckets() {
        }

        @Override public void onBucketsRefreshed(BucketsResource bucketsResource) {
        }

        @Override public void onErrorRefreshingBuckets(Throwable throwable) {
        }

        @Override public void onAddImage() {
        }

        @Override public void onImageAdded(BucketsResource bucketsResource) {
        }

        @Override public void onErrorAddingImage(Throwable throwable) {
        }

        @Override public void onOpenBucket(String bucketName) {
        }

        @Override public void onSubmit() {
        }

        @Override public void onSubmitted(List<Uri> images) {
        }
    }
}
