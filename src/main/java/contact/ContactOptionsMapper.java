package contact;

import app.events.FeatureFlag;

import kotlin.jvm.functions.Function1;

public final class ContactOptionsMapper implements Function1 {
    public final boolean dialerEnabled;
    public final ContactDelegate delegate;
    public final boolean chatEnabledFlag;

    public ContactOptionsMapper(boolean dialerEnabled, ContactDelegate delegate, boolean chatEnabledFlag) {
        this.dialerEnabled = dialerEnabled;
        this.delegate = delegate;
        this.chatEnabledFlag = chatEnabledFlag;
    }

    @Override
    public final Object invoke(Object previousState) {
        boolean isChatAvailable;
        ContactOptionsState state = (ContactOptionsState) previousState;

        // Chat availability is checked against the feature flag only when chatEnabledFlag is true;
        // otherwise it is false and the flag is never queried.
        if (this.chatEnabledFlag) {
            FeatureFlag feature = this.delegate.getChatFeatureFlag();

            isChatAvailable = feature.getFeatureFlagRunner().isEnabled(feature);
        } else {
            isChatAvailable = false;
        }
        // The previous state is ignored; the result depends only on the constructor flags and the
        // feature check.
        return new ContactOptionsState(this.dialerEnabled, isChatAvailable);
    }
}
