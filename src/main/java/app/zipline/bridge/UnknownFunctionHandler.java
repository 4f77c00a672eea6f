/*
 * Function handler for a name that has no matching function. It registers under the given name and
 * parameter types, but always reports the fixed signature of a suspending no-argument function
 * returning Unit. Calls throw Y3.f_2 with errorMessage.
 */
package app.zipline.bridge;

import java.util.List;

import app.cash.zipline.ZiplineService;

public final class UnknownFunctionHandler extends FunctionHandler<Object> {
    public final String errorMessage;

    public UnknownFunctionHandler(String name, String errorMessage, kotlin.collections.C_2 parameterTypes, BridgeOptions options) {
        // The signature string is the same for every instance, whatever name is supplied.
        super(name,
              "suspend fun unknownFunction(): kotlin.Unit",
                parameterTypes,
                ss.K_2.a,
                options
        );
        this.errorMessage = errorMessage;
    }

    // Every call fails with the stored message.
    @Override
    public final Object call(ZiplineService instance, List parameters, CallContext context) throws Y3.f_2 {
        throw new Y3.f_2(errorMessage);
    }
}
