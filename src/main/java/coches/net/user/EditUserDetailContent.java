package coches.net.user;

import P0.C1_2;

import androidx.compose.material.ScaffoldState;

import app.viewmodel.PushViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import profile.ContactEvent;
import profile.ContextBridge;

/**
 * Builds the edit-user screen: each pass reads the current user event and hands it to
 * ContextBridge.render together with five cached callbacks.
 */
public final class EditUserDetailContent implements Function2 {
    public final EditUserDetailActivity activity;
    public final ScaffoldState scrollState;
    public final C1_2 stateHolder;
    public final State userState;

    public EditUserDetailContent(EditUserDetailActivity editUserDetailActivity, ScaffoldState uiState, C1_2 presenter, State mutableState) {
        this.activity = editUserDetailActivity;
        this.scrollState = uiState;
        this.stateHolder = presenter;
        this.userState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and composer.getSkipping() returns true, the whole body
        // is skipped and no callback is touched.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ContactEvent userEvent = (ContactEvent) userState.getValue();
            PushViewModel vm = this.activity.getViewModel();
            // Each block opens with L and its own integer key and is closed by F before the next
            // block opens; the calls have to stay paired.
            composer.startReplaceGroup(48871760);
            boolean changed = composer.changedInstance(vm);
            Object rememberedValue = composer.rememberedValue();
            // A new reference is built only when z reports a change or x returns Composer.Companion.getEmpty();
            // otherwise the instance from x is reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // The name and descriptor strings identify the bound PushViewModel method, so
                // renaming onChangePictureClicked means updating both.
                rememberedValue = new ChangePictureReference(0, vm, PushViewModel.class, "onChangePictureClicked",
                        "onChangePictureClicked()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onChangePictureClicked = (Function0) rememberedValue;
            composer.endReplaceGroup();
            PushViewModel vm2 = this.activity.getViewModel();
            composer.startReplaceGroup(48873703);
            boolean changed2 = composer.changedInstance(vm2);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new BackReference(0, vm2, PushViewModel.class, "onBackPressed",
                        "onBackPressed()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 onBackPressed = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            PushViewModel vm3 = this.activity.getViewModel();
            composer.startReplaceGroup(48875697);
            boolean changed3 = composer.changedInstance(vm3);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ChangePasswordReference(0, vm3, PushViewModel.class, "onChangePasswordClicked",
                        "onChangePasswordClicked()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 onChangePasswordClicked = (Function0) rememberedValue3;
            composer.endReplaceGroup();
            PushViewModel vm4 = this.activity.getViewModel();
            composer.startReplaceGroup(48877737);
            boolean changed4 = composer.changedInstance(vm4);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new LogoutReference(0, vm4, PushViewModel.class, "onLogoutClicked",
                        "onLogoutClicked()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 onLogoutClicked = (Function0) rememberedValue4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(48868218);
            // The non-short-circuit | makes K and z both run on every pass, even when the first
            // already reports a change.
            boolean changed5 = composer.changed(this.stateHolder) | composer.changedInstance(this.activity);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                rememberedValue5 = new app.handlers.ActivityLambda(4, this.stateHolder, this.activity);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function1 onContext = (Function1) rememberedValue5;
            composer.endReplaceGroup();
            // Arguments follow the render signature, not the order the callbacks were built in;
            // the back handler goes third.
            ContextBridge.render(userEvent, this.scrollState, onBackPressed, onContext, onChangePictureClicked, onChangePasswordClicked, onLogoutClicked, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
