/*
 * Two argument-free address search events, each a singleton that the search view model's actions
 * post on its event channel.
 */
package com.fenlelia.motor.mobilityServices.ui.search;

import org.jetbrains.annotations.NotNull;

public abstract class AddressSearchEvent {

    public static final class BackClick extends AddressSearchEvent {
        @NotNull
        public static final BackClick INSTANCE = new BackClick();
    }

    public static final class SelectAddress extends AddressSearchEvent {
        @NotNull
        public static final SelectAddress INSTANCE = new SelectAddress();
    }
}
