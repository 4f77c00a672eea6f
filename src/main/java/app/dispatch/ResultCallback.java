/*
 * One object that serves as three listener types around a single target. As a success listener it
 * hands the result to an ActionRouter. Through invoke it passes field N of target to the given
 * m2.x_2.c_2's t method. As a task completion listener it passes an Intent to
 * com.google.firebase.messaging.V_2.b. The role depends on which interface method the caller uses,
 * so target must have the type that method casts to.
 */
package app.dispatch;

import android.content.Intent;

import com.fenlelia.motor.mobilityServices.ui.map.MapFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.callbacks.ActionRouter;
import listeners.SuccessListener;

public final class ResultCallback implements SuccessListener, OnCompleteListener, p2.m_2.a_2 {
    /**
     * kind only matters to onSuccess, and both of its branches route the result to the same
     * ActionRouter call.
     */
    public final int kind;
    public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // listeners.SuccessListener
    public void onSuccess(Object result) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                MapFragment.Companion companion = MapFragment.Companion;
                ActionRouter router = (ActionRouter) target;
                router.invoke(result);
                break;
            }
            default: {
                ActionRouter router = (ActionRouter) target;
                router.invoke(result);
                break;
            }
        }
    }

    @Override // p2.m_2.a_2
    public void invoke(Object result) {
        m2.x_2.c_2 eventListener = (m2.x_2.c_2) result;
        eventListener.t(((androidx.media3.exoplayer.e_2) this.target).N);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // The Task is ignored, including whether it succeeded. The stored Intent is used every
        // time.
        Intent intent = (Intent) this.target;
        com.google.firebase.messaging.V_2.b(intent);
    }
}
