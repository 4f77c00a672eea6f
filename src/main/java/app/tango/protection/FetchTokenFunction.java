package app.tango.protection;

/** Fetches a token with the bound client, passing the token held from before. */
final class FetchTokenFunction implements com.welrorel.protection.functional.lambda$protection$4 {
    private final Client client;

    public FetchTokenFunction(Client client) {
        this.client = client;
    }

    @Override
    public final Object BuildConfig(Object previous) {
        return Client.fetchToken(client, (com.welrorel.protection.functional.isSubclassErrorHandlingOn) previous);
    }
}
