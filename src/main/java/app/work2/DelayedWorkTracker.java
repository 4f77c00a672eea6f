/*
 * Holds the WorkScheduler, Clock and TaskExecutor it is given, plus a new HashMap; kind 0 of
 * TaskRunnable uses its scheduler and TAG to log and schedule a Listing.
 */
package app.work2;

import app.work.LegalDocument;

import workimpl.Clock;

import tasks.TaskExecutor;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class DelayedWorkTracker {
    /**
     * Tag used when logging scheduled work.
     */
    public static final String TAG = LegalDocument.createTag("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final Clock clock;
    public final TaskExecutor taskExecutor;
    public final HashMap runnables;

    public DelayedWorkTracker(@NonNull WorkScheduler workScheduler, @NonNull Clock clock, @NonNull TaskExecutor taskExecutor) {
        this.scheduler = workScheduler;
        this.clock = clock;
        this.taskExecutor = taskExecutor;
        this.runnables = new HashMap();
    }
}
