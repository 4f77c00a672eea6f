package app.appraisal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Resumption frame for the static getAppraisalV2 variant, which takes its repository explicitly as
 * the first argument.
 */
@DebugMetadata(c = "com.fenlelia.motor.calvovia.cognition.price.data.VehicleAppraisalRepository", f = "VehicleAppraisalRepository.kt", l = 69, m = "getAppraisalV2$suspendImpl")
public final class GetAppraisalV2Continuation extends ContinuationImpl {
    public final VehicleAppraisalRepository owner;
    public VehicleAppraisalRepository repository;
    public Object result;
    public int resultFlags;

    public GetAppraisalV2Continuation(VehicleAppraisalRepository vehicleAppraisalRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = vehicleAppraisalRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets bit 31 of resultFlags and keeps the lower bits.
        this.resultFlags |= Integer.MIN_VALUE;
        // The owner is passed as the receiver. The other arguments are null or 0, and this frame
        // carries the state.
        return VehicleAppraisalRepository.getAppraisalV2(this.owner, null, null, null, null, null, null, 0, 0, null, null, this);
    }
}
