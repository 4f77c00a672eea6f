/*
 * Continuation that resumes UpdatePasswordUseCase.build$suspendImpl. It keeps the owning use case
 * and the last resume result, and each resume re-enters that static method with itself passed as
 * the continuation.
 */
package app.account.password;

import coroutines.Continuation;
import coroutines.DebugMetadata;

import org.jetbrains.annotations.NotNull;

import passwords.PasswordState;

@DebugMetadata(c = "com.fenlelia.motor.account.user.updatePassword.interactors.UpdatePasswordUseCase", f = "UpdatePasswordUseCase.kt", l = {25, 28}, m = "build$suspendImpl")
public final class BuildContinuation extends Continuation {
    public int labelCount;
    public PasswordState passwordState;
    public Object result;
    public final UpdatePasswordUseCase owner;
    public UpdatePasswordUseCase useCase;

    public BuildContinuation(UpdatePasswordUseCase useCase, Continuation completion) {
        super(completion);
        this.owner = useCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the low bits, so a labelCount of 1 becomes
        // Integer.MIN_VALUE | 1.
        this.labelCount |= Integer.MIN_VALUE;
        return UpdatePasswordUseCase.build$suspendImpl(this.owner, null, this);
    }
}
