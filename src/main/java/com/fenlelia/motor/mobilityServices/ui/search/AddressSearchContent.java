/*
 * Compose content for the address search activity. On each composition it reads the current
 * AddressSearchState from the state holder and remembers three callback objects bound to the
 * activity. It then passes all four to AddressSearchScreen.render. The callbacks live in composer
 * slots inside separate replace groups, so recompositions reuse them until the activity instance
 * changes. When the change flags allow it and the composer can skip, the whole body is skipped.
 */
package com.fenlelia.motor.mobilityServices.ui.search;

import actions.ActivityAction;
import app.offers.AddressSearchScreen;
import app.offers.AddressSearchState;
import callbacks.ActivityCallback;
import handlers.ActivityHandler;

import composeruntime.Composer;
import composeruntime.Composer.Companion.ComposerEmptySlot;
import composeruntime.MutableStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddressSearchContent implements Function2 {
    public final AddressSearchActivity activity;
    public final MutableStateHolder state;

    public AddressSearchContent(AddressSearchActivity addressSearchActivity, MutableStateHolder holder) {
        this.activity = addressSearchActivity;
        this.state = holder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // A low-bit value of 2 (for example changedValue 6, since 6 & 3 = 2) combined with
        // getSkipping() lets the earlier output be kept instead of rebuilding it.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Read once per composition and handed unchanged to render.
            AddressSearchState addressSearchState = (AddressSearchState) this.state.getValue();
            // Each start/end pair brackets one remembered slot under its own fixed key. The three
            // groups must keep this order, because rememberedValue reads the slot at the
            // composer's current position.
            composer.startReplaceGroup(1086511262);
            boolean callbackChanged = composer.changedInstance(this.activity);
            AddressSearchActivity callbackActivity = this.activity;
            Object callback = composer.rememberedValue();
            ComposerEmptySlot emptySlot = Composer.Companion.Empty;
            // A new ActivityCallback is made on first composition, when the slot still holds
            // Composer.Companion.Empty, or when changedInstance reports a different activity;
            // otherwise the stored one is reused.
            if (callbackChanged || callback == emptySlot) {
                callback = new ActivityCallback(callbackActivity, 5);
                composer.updateRememberedValue(callback);
            }
            Function1 callbackFunction = (Function1) callback;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1086513514);
            boolean handlerChanged = composer.changedInstance(this.activity);
            AddressSearchActivity handlerActivity = this.activity;
            Object handler = composer.rememberedValue();
            // Same rule for the handler: it is rebuilt only for an empty slot or a new activity
            // instance.
            if (handlerChanged || handler == emptySlot) {
                handler = new ActivityHandler(handlerActivity, 5);
                composer.updateRememberedValue(handler);
            }
            Function1 handlerFunction = (Function1) handler;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1086517962);
            boolean actionChanged = composer.changedInstance(this.activity);
            AddressSearchActivity actionActivity = this.activity;
            Object action = composer.rememberedValue();
            if (actionChanged || action == emptySlot) {
                // Unlike the two Function1 objects above, this one is used as a Function0 and
                // takes no argument.
                action = new ActivityAction(actionActivity, 1);
                composer.updateRememberedValue(action);
            }
            Function0 actionFunction = (Function0) action;
            composer.endReplaceGroup();
            // Passes 0 as the change flags, so render receives no hint about which arguments
            // stayed the same.
            AddressSearchScreen.render(addressSearchState, callbackFunction, handlerFunction, actionFunction, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
