/*
 * Callback that performs one of three actions chosen by kind. Kind 0 dismisses an optional news
 * presenter and sets a boolean state to true. Kind 1 sends a toggle event on the home view model's
 * user list channel and then flips a boolean state. Any other kind returns whatever
 * TermsFeeScreen.submit returns for the captured screen and contact action, rather than Unit.
 */
package app.callbacks;

import presentation.NewsPresenter;

import events.EventChannel;

import coches.net.detail.screen.TermsFeeScreen;

import contact.ContactAction;

import runtime.MutableStateHolder;

import home.presenters.HomeViewModel;
import home.presenters.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object state;

    public ToggleStateAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.state = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NewsPresenter newsPresenter = (NewsPresenter) this.target;
                if (newsPresenter != null) {
                    newsPresenter.dismiss();
                }
                ((MutableStateHolder) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                EventChannel eventChannel = ((HomeViewModel) this.target).userListDelegate;
                // getClass throws NullPointerException here if the channel is null, before send is
                // reached.
                eventChannel.getClass();
                eventChannel.send(UiEvent.Toggle.INSTANCE);
                MutableStateHolder mutableStateHolder = (MutableStateHolder) this.state;
                // The current value is read first, so false becomes true and true becomes false; a
                // null value throws on unboxing.
                mutableStateHolder.setValue(Boolean.valueOf(!((Boolean) mutableStateHolder.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                return TermsFeeScreen.submit((TermsFeeScreen) this.target, (ContactAction) this.state);
        }
    }
}
