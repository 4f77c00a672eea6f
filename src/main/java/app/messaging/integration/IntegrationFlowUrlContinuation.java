/*
 * Continuation that resumes the suspending getIntegrationFlowUrl call on IntegrationAuthApiClient.
 * invokeSuspend stores the resumed value in result, marks selector, and calls the method again
 * with this same object, so the method continues from the state kept here.
 */
package app.messaging.integration;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthApiClient", f = "IntegrationAuthApiClient.kt", l = 10, m = "getIntegrationFlowUrl")
public final class IntegrationFlowUrlContinuation extends Lr.c_2 {
    public Object result;
    /**
     * Holds the resume label; the OR in invokeSuspend sets only the sign bit and keeps the lower
     * bits unchanged.
     */
    public int selector;
    public final IntegrationAuthApiClient this_getIntegrationFlowUrl;

    public IntegrationFlowUrlContinuation(IntegrationAuthApiClient integrationAuthApiClient, Lr.c_2 continuation) {
        super(continuation);
        this.this_getIntegrationFlowUrl = integrationAuthApiClient;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.selector = this.selector | Integer.MIN_VALUE;
        return this.this_getIntegrationFlowUrl.getIntegrationFlowUrl(null, null, this);
    }
}
