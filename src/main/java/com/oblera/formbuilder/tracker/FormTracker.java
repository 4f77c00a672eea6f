package com.oblera.formbuilder.tracker;

import Dr.b_2;

import androidx.annotation.NonNull;

import gr.j_2;

/**
 * One static b_2 instance serves the whole process. Every sender and every caller of
 * getEventsStream shares it.
 */
public class FormTracker {
    private static b_2<FormBuilderEvent> events = new b_2<>();

    public static j_2<FormBuilderEvent> getEventsStream() {
        return events;
    }

    public static void send(@NonNull FormBuilderEvent formBuilderEvent) {
        events.b(formBuilderEvent);
    }
}
