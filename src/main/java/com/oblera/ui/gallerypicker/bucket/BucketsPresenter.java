/*
 * Drives the bucket screen. Each operation tells the view it has begun, runs a use case on the IO
 * scheduler, and delivers the result on the Android main thread, where the latest BucketsResource
 * is stored and passed to the view. That stored resource is the input to later add and refresh
 * calls, so a start load should complete before those are made. All subscriptions share one
 * CompositeDisposable, and stop swaps in a no-op view and disposes pending work.
 */
package com.oblera.ui.gallerypicker.bucket;

import android.util.Pair;

import android.net.Uri;

import com.oblera.ui.gallerypicker.bucket.entity.BucketsResource;
import com.oblera.ui.gallerypicker.bucket.usecase.DoAddImageToBucket;
import com.oblera.ui.gallerypicker.bucket.usecase.DoGetBucketsPage;
import com.oblera.ui.gallerypicker.bucket.usecase.DoRefreshBuckets;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class BucketsPresenter {

    private DoGetBucketsPage doGetBucketsPage;
    private DoRefreshBuckets doRefreshBuckets;
    private DoAddImageToBucket doAddImageToBucket;
    /**
     * A no-op view used before setView and after stop, so callbacks never need a null check.
     */
    private final BucketsView nullView = new BucketsView.NullView();
    private BucketsView view = nullView;
    /**
     * When true, each image added through addImageToBucket is also submitted on its own.
     */
    private boolean singleMode = false;

    private Scheduler observeOnScheduler = AndroidSchedulers.mainThread();
    private Scheduler subscribeOnScheduler = Schedulers.io();
    /**
     * clear() in stop disposes everything held here but leaves the container usable, so the
     * presenter can be started again.
     */
    private CompositeDisposable subscription = new CompositeDisposable();
    private BucketsResource bucketsResource;

    public BucketsPresenter(DoGetBucketsPage doGetBucketsPage, DoRefreshBuckets doRefreshBuckets,
                            DoAddImageToBucket doAddImageToBucket) {
        this.doGetBucketsPage = doGetBucketsPage;
        this.doRefreshBuckets = doRefreshBuckets;
        this.doAddImageToBucket = doAddImageToBucket;
    }

    public BucketsPresenter(DoGetBucketsPage doGetBucketsPage, DoRefreshBuckets doRefreshBuckets,
                            DoAddImageToBucket doAddImageToBucket, boolean singleMode) {
        this(doGetBucketsPage, doRefreshBuckets, doAddImageToBucket);
        this.singleMode = singleMode;
    }

    /**
     * Loads buckets from scratch for the given locale country and picture count. The starting
     * pair, if present, is added only after the resource has been stored, because addImageToBucket
     * passes the stored resource to its use case.
     */
    public void start(String localeCountry, int numPictures, Pair<Uri, String> startingPair) {
        view.onLoadBuckets();
        subscription.add(doGetBucketsPage.execute(localeCountry, numPictures)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(bucketsResource -> {
                            this.bucketsResource = bucketsResource;
                            view.onBucketsLoaded(bucketsResource);
                            if (startingPair != null) {
                                addImageToBucket(startingPair.first, startingPair.second);
                            }
                        },
                        throwable -> {
                            view.onErrorLoadingBuckets(throwable);
                        }));
    }

    /**
     * Same flow as the other start, but the use case builds the page from a resource the caller
     * already holds.
     */
    public void start(BucketsResource bucketsResource, Pair<Uri, String> startingPair) {
        view.onLoadBuckets();
        subscription.add(doGetBucketsPage.execute(bucketsResource)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(bucketsResourceResult -> {
                            this.bucketsResource = bucketsResourceResult;
                            view.onBucketsLoaded(bucketsResourceResult);
                            if (startingPair != null) {
                                addImageToBucket(startingPair.first, startingPair.second);
                            }
                        },
                        throwable -> {
                            view.onErrorLoadingBuckets(throwable);
                        }));
    }

    /**
     * These static helpers forward to the private apply methods, and refresh routes its results
     * through them.
     */
    public static void handleRefreshed(BucketsPresenter presenter,
                                       BucketsResource bucketsResource) {
        presenter.applyRefreshed(bucketsResource);
    }

    public static void handleRefreshError(BucketsPresenter presenter,
                                          Throwable e) {
        presenter.applyRefreshError(e);
    }

    public static void handleStartError(BucketsPresenter presenter,
                                        Throwable e) {
        presenter.applyStartError(e);
    }

    private void applyRefreshed(BucketsResource bucketsResource) {
        this.bucketsResource = bucketsResource;
        view.onBucketsRefreshed(bucketsResource);
    }

    private void applyRefreshError(Throwable e) {
        view.onErrorRefreshingBuckets(e);
    }

    private void applyStartError(Throwable e) {
        view.onErrorLoadingBuckets(e);
    }

    public void addImageToBucket(Uri image, String bucketName) {
        view.onAddImage();
        // Uses the resource stored at call time, which starts as null until a load has completed.
        subscription.add(doAddImageToBucket.execute(bucketsResource, image, bucketName)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(bucketsResource -> {
                            this.bucketsResource = bucketsResource;
                            // In single mode the added image is submitted right away
                            if (singleMode) {
                                // The view gets onSubmitted with a one-element list holding just
                                // this image, before onImageAdded receives the updated resource.
                                view.onSubmitted(new ArrayList<Uri>() {{
                                    add(image);
                                }});
                            }
                            view.onImageAdded(this.bucketsResource);
                        },
                        throwable -> {
                            view.onErrorAddingImage(throwable);
                        }));
    }

    public void clickBucket(String bucketName) {
        view.onOpenBucket(bucketName);
    }

    public BucketsResource getBucketsResource() {
        return bucketsResource;
    }

    /**
     * Refreshes from the stored resource. Success replaces it and calls onBucketsRefreshed, and
     * failure calls onErrorRefreshingBuckets.
     */
    public void refresh() {
        view.onRefreshBuckets();
        subscription.add(doRefreshBuckets.execute(bucketsResource)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(resource -> handleRefreshed(this, resource),
                        throwable -> handleRefreshError(this, throwable)));
    }

    public void setView(BucketsView view) {
        this.view = view;
    }

    /**
     * Afterward, callbacks go to the no-op view and pending loads are disposed, so setView and a
     * start are needed to show data again.
     */
    public void stop() {
        this.view = nullView;
        this.subscription.clear();
    }

    /**
     * Submitting from the bucket screen sends an empty list, after onSubmit.
     */
    public void submit() {
        view.onSubmit();
        view.onSubmitted(new ArrayList<>());
    }
}
