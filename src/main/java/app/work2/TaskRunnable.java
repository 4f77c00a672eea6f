/*
 * Runnable that does one of three tasks chosen by kind: it schedules a Listing through a
 * DelayedWorkTracker, stores a looked-up flag value in an AtomicReference and notifies on it, or
 * reports an error string to an adapter's listener.
 */
package app.work2;

import app.work.LegalDocument;

import workmodel.Listing;

import app.measurement.FlagDefinitions;
import app.measurement.AppMeasurementCore;
import app.measurement.ResultHolder;
import app.measurement.SettingsStore;

import com.google.android.gms.internal.ads.zzcbt;
import com.google.android.gms.internal.ads.zzccx;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Builds kind 2 with the adapter stored as second and the message as first, matching what the
     * default branch reads.
     */
    public TaskRunnable(zzccx adapter, String str) {
        this.kind = 2;
        this.second = adapter;
        this.first = str;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                LegalDocument logger = LegalDocument.getInstance();
                String tag = DelayedWorkTracker.TAG;
                Listing workSpec = (Listing) this.second;
                logger.log(tag, "Scheduling work " + workSpec.id);
                ((DelayedWorkTracker) this.first).scheduler.schedule(workSpec);
                return;
            case 1:
                // notify needs this monitor held, or it throws IllegalMonitorStateException; the
                // finally block notifies even when the lookup throws.
                synchronized (((AtomicReference) this.second)) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.second;
                        AppMeasurementCore measurementCore = (AppMeasurementCore) ((ResultHolder) this.first).core;
                        SettingsStore settingsStore = measurementCore.settings;
                        String appId = measurementCore.getAppInfo().getAppId();
                        settingsStore.getClass();
                        // Stores the flag value that the settings store gives for this app's id.
                        atomicReference.set(settingsStore.getValue(appId, FlagDefinitions.LOOKUP_FLAG));
                    } finally {
                        ((AtomicReference) this.second).notify();
                    }
                }
                return;
            default:
                zzcbt listener = ((zzccx) this.second).f;
                // With no listener, the error is dropped without a report.
                if (listener != null) {
                    listener.c("error", "what", "ExoPlayerAdapter error", "extra", (String) this.first);
                    return;
                }
                return;
        }
    }
}
