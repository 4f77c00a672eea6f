/*
 * Builds the user-detail edit screen as a two-argument function of a composer and an int flag
 * word. Unless it takes the early branch, it reads the ContactEvent held by userState and builds
 * five callbacks. Four wrap PushViewModel methods on whatever activity.getViewModel() returns; the
 * fifth is an ActivityLambda over stateHolder and activity. Each callback is built between its own
 * composer.L key and composer.F. All five go to ContextBridge.render together with scrollState.
 */
package coches.net.user;

import P0.C1_2;

import Y.L2_2;

import app.viewmodel.PushViewModel;

import d0.m_2;
import d0.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import profile.ContactEvent;
import profile.ContextBridge;

public final class EditUserDetailContent implements Function2 {
    public final EditUserDetailActivity activity;
    public final L2_2 scrollState;
    public final C1_2 stateHolder;
    public final r0_2 userState;

    public EditUserDetailContent(EditUserDetailActivity editUserDetailActivity, L2_2 uiState, C1_2 presenter, r0_2 mutableState) {
        this.activity = editUserDetailActivity;
        this.scrollState = uiState;
        this.stateHolder = presenter;
        this.userState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // With flags 6, 6 & 3 is 2, so if composer.i() is true only composer.E runs and no state
        // is read. With flags 7, 7 & 3 is 3, which always takes the render branch.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            ContactEvent userEvent = (ContactEvent) userState.getValue();
            // getViewModel is called again for each block, so each reference binds the view model
            // the activity returns at that moment.
            PushViewModel vm = this.activity.getViewModel();
            composer.L(48871760);
            boolean changed = composer.z(vm);
            Object rememberedValue = composer.x();
            // A new reference is built only when composer.z(vm) is true or composer.x() returns
            // m_2.a_2.a, and the new one goes to composer.p. Otherwise the object from
            // composer.x() is reused.
            if (changed || rememberedValue == m_2.a_2.a) {
                rememberedValue = new ChangePictureReference(0, vm, PushViewModel.class, "onChangePictureClicked",
                        "onChangePictureClicked()Lkotlinx/coroutines/Job;", 8);
                composer.p(rememberedValue);
            }
            Function0 onChangePictureClicked = (Function0) rememberedValue;
            composer.F();
            PushViewModel vm2 = this.activity.getViewModel();
            composer.L(48873703);
            boolean changed2 = composer.z(vm2);
            Object rememberedValue2 = composer.x();
            if (changed2 || rememberedValue2 == m_2.a_2.a) {
                rememberedValue2 = new BackReference(0, vm2, PushViewModel.class, "onBackPressed",
                        "onBackPressed()Lkotlinx/coroutines/Job;", 8);
                composer.p(rememberedValue2);
            }
            Function0 onBackPressed = (Function0) rememberedValue2;
            composer.F();
            PushViewModel vm3 = this.activity.getViewModel();
            composer.L(48875697);
            boolean changed3 = composer.z(vm3);
            Object rememberedValue3 = composer.x();
            if (changed3 || rememberedValue3 == m_2.a_2.a) {
                rememberedValue3 = new ChangePasswordReference(0, vm3, PushViewModel.class, "onChangePasswordClicked",
                        "onChangePasswordClicked()Lkotlinx/coroutines/Job;", 8);
                composer.p(rememberedValue3);
            }
            Function0 onChangePasswordClicked = (Function0) rememberedValue3;
            composer.F();
            PushViewModel vm4 = this.activity.getViewModel();
            composer.L(48877737);
            boolean changed4 = composer.z(vm4);
            Object rememberedValue4 = composer.x();
            if (changed4 || rememberedValue4 == m_2.a_2.a) {
                rememberedValue4 = new LogoutReference(0, vm4, PushViewModel.class, "onLogoutClicked",
                        "onLogoutClicked()Lkotlinx/coroutines/Job;", 8);
                composer.p(rememberedValue4);
            }
            Function0 onLogoutClicked = (Function0) rememberedValue4;
            composer.F();
            composer.L(48868218);
            // The bitwise | makes both checks run even when composer.K(stateHolder) already
            // returns true. The block depends on two objects, so a change to either one leads to a
            // new lambda.
            boolean changed5 = composer.K(this.stateHolder) | composer.z(this.activity);
            Object rememberedValue5 = composer.x();
            if (changed5 || rememberedValue5 == m_2.a_2.a) {
                rememberedValue5 = new app.handlers.ActivityLambda(4, this.stateHolder, this.activity);
                composer.p(rememberedValue5);
            }
            Function1 onContext = (Function1) rememberedValue5;
            composer.F();
            // The argument order differs from the build order: back, then context, picture,
            // password and logout. The parameters are positional Function0 values, so swapping two
            // of them would still compile but wire the wrong action.
            ContextBridge.render(userEvent, this.scrollState, onBackPressed, onContext, onChangePictureClicked, onChangePasswordClicked, onLogoutClicked, composer, 0);
        }
        return Unit.a;
    }
}
