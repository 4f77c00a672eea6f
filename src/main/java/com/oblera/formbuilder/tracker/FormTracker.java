package com.oblera.formbuilder.tracker;

import io.reactivex.rxjava3.subjects.PublishSubject;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;

/**
 * One static PublishSubject instance serves the whole process. Every sender and every caller of
 * getEventsStream shares it.
 */
public class FormTracker {
    private static PublishSubject<FormBuilderEvent> events = PublishSubject.create();

    public static Observable<FormBuilderEvent> getEventsStream() {
        return events;
    }

    public static void send(@NonNull FormBuilderEvent formBuilderEvent) {
        events.onNext(formBuilderEvent);
    }
}
